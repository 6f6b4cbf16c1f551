/*
 * Registers SelectAILessonFragment unchanged as a page under its @Page name.
 */
package com.torretix.online.fragment.ai;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "选择AI定制课")
public class SelectAILessonFragmentPage extends SelectAILessonFragment {
}
