/*
 * Registers CancelLessonFragment, unchanged, as an XPage page named "CancelLessonFragmentPage".
 */
package com.torretix.online.fragment.main.history;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "CancelLessonFragmentPage")
public class CancelLessonFragmentPage extends CancelLessonFragment {
}
