/*
 * Registers SearchTeacher under the page name SearchTeacherPage for XPage navigation, without
 * adding any behaviour.
 */
package com.torretix.online.fragment.main.lesson;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "SearchTeacherPage")
public class SearchTeacherPage extends SearchTeacher {


}
