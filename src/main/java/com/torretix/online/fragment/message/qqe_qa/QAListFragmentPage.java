/*
 * Registers QAListFragment as an XPage page named Customer Support, unchanged otherwise.
 */
package com.torretix.online.fragment.message.qqe_qa;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "Customer Support")
public class QAListFragmentPage extends QAListFragment {

}
