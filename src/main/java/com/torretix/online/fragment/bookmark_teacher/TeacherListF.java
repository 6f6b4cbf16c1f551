/*
 * Registers TeacherListFragment unchanged as a page, using a @Page name written as a class path.
 */
package com.torretix.online.fragment.bookmark_teacher;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "com.torretix.online.fragment.bookmark.TeacherListF")
public class TeacherListF extends TeacherListFragment {
}
