/*
 * Registers AIGCFragment as a page with no transition animation.
 */
package com.torretix.online.fragment.main.lesson;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(anim = CoreAnim.none, name = "AIGCFragment")
public class AIGCFragmentPage extends AIGCFragment {

}
