/*
 * Registers UserPasswordFragment as an XPage page named 修改密码, adding no behaviour.
 */
package com.torretix.online.fragment.main.my.user.profile;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "修改密码")
public class UserPasswordFragmentPage extends UserPasswordFragment {
}
