/*
 * Registers VerificationDeleteAccountFragment as an XPage page named VerificationDeleteAccount,
 * adding no behaviour.
 */
package com.torretix.online.fragment.main.my.account;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "VerificationDeleteAccount")
public class VerificationDeleteAccountFragmentPage extends VerificationDeleteAccountFragment {

}
