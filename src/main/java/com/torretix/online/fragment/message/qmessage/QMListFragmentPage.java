/*
 * Registers QMListFragment as the XPage page QMessageListFragment, adding no behaviour.
 */
package com.torretix.online.fragment.message.qmessage;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "QMessageListFragment")
public class QMListFragmentPage extends QMListFragment {

}
