/*
 * Registers LoginPhoneAndEmailFragment under the page name LoginPhoneAndEmailFragment with a fade
 * animation, and adds no code of its own.
 */
package com.torretix.online.fragment.login;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(name = "LoginPhoneAndEmailFragment", anim = CoreAnim.fade)
public class LoginPhoneAndEmailFragmentPage extends LoginPhoneAndEmailFragment {


}
