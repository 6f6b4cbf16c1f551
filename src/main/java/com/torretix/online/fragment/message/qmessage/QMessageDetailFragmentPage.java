/*
 * Registers QMessageDetailFragment as the XPage page QMessageDetailFragment, unchanged otherwise.
 */
package com.torretix.online.fragment.message.qmessage;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "QMessageDetailFragment")
public class QMessageDetailFragmentPage extends QMessageDetailFragment {

}
