package com.torretix.online.fragment.main.lesson;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

/**
 * Registers GroupFragment with XPage under the page name "GroupFragment".
 */
@Page(anim = CoreAnim.none, name = "GroupFragment")
public class GroupFragmentPage extends GroupFragment {

}
