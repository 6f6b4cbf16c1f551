/*
 * Registers UserProfileFragment as an XPage page named 个人信息, adding no behaviour.
 */
package com.torretix.online.fragment.main.my.user.profile;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "个人信息")
public class UserProfileFragmentPage extends UserProfileFragment {

}
