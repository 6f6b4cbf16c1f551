/*
 * Registers QADetailFragment as the XPage page QADetailFragmentPage, adding no behaviour.
 */
package com.torretix.online.fragment.message.qqe_qa;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "QADetailFragmentPage")
public class QADetailFragmentPage extends QADetailFragment {

}
