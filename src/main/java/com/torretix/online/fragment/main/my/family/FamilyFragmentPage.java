/*
 * Registers FamilyFragment as an XPage page named 家庭账户, inheriting all its behaviour unchanged.
 */
package com.torretix.online.fragment.main.my.family;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "家庭账户")
public class FamilyFragmentPage extends FamilyFragment {

}
