/*
 * Registers BindEmailFragment as an XPage page named BindEmail, adding no behaviour.
 */
package com.torretix.online.fragment.main.my.user.profile;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "BindEmail")
public class BindEmailFragmentPage extends BindEmailFragment {
}
