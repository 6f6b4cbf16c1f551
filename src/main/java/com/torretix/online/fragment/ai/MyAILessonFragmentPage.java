/*
 * Registers MyAILessonFragment unchanged as a page under its @Page name.
 */
package com.torretix.online.fragment.ai;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "我的AI定制课")
public class MyAILessonFragmentPage extends MyAILessonFragment {
}
