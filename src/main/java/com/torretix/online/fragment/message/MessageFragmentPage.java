/*
 * Registers MessageFragment as an XPage page named MessageFragment, adding no behaviour.
 */
package com.torretix.online.fragment.message;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "MessageFragment")
public class MessageFragmentPage extends MessageFragment {

}
