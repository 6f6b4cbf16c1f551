/*
 * Registers LessonRequestFragment as a page named "LessonRequestFragment" without adding any
 * behavior.
 */
package com.torretix.online.fragment.lesson;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "LessonRequestFragment")
public class LessonRequestFragmentPage extends LessonRequestFragment {
}
