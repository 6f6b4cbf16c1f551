/*
 * Registers SearchLessonFragment, unchanged, as an XPage page named "SearchLessonFragment" with no
 * transition animation.
 */
package com.torretix.online.fragment.main.history;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(anim = CoreAnim.none, name = "SearchLessonFragment")
public class SearchLessonFragmentPage extends SearchLessonFragment {
}
