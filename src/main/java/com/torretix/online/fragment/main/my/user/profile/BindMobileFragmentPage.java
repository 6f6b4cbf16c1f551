/*
 * Registers BindMobileFragment as an XPage page named BindMobile, adding no behaviour.
 */
package com.torretix.online.fragment.main.my.user.profile;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "BindMobile")
public class BindMobileFragmentPage extends BindMobileFragment {
}
