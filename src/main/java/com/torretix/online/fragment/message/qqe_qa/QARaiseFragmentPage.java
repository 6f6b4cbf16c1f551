/*
 * Registers QARaiseFragment as the XPage page QARaiseFragmentPage, adding no behaviour.
 */
package com.torretix.online.fragment.message.qqe_qa;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "QARaiseFragmentPage")
public class QARaiseFragmentPage extends QARaiseFragment {

}
