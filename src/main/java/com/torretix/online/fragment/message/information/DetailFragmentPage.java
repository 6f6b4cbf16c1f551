/*
 * Registers DetailFragment as the XPage page informationDetailFragmentPage, adding no behaviour.
 */
package com.torretix.online.fragment.message.information;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "informationDetailFragmentPage")
public class DetailFragmentPage extends DetailFragment {

}
