package com.torretix.online.fragment.login;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

/**
 * The phone/e-mail login page, opened by class name from the "phone login" buttons; it is
 * LoginPhoneAndEmailFragment registered under "loginPageForCPTop".
 */
@Page(name = "loginPageForCPTop", anim = CoreAnim.fade)
public class LoginFragmentForCPTop extends LoginPhoneAndEmailFragmentPage {

}
