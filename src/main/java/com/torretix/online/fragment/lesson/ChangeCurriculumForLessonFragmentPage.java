/*
 * Marks the change-curriculum fragment as a page named ChangeCurriculumForLessonFragment, adding
 * nothing else.
 */
package com.torretix.online.fragment.lesson;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "ChangeCurriculumForLessonFragment")
public class ChangeCurriculumForLessonFragmentPage extends ChangeCurriculumForLessonFragment {
}
