/*
 * Registers InformationListFragment as the XPage page InformationListFragmentPage, unchanged
 * otherwise.
 */
package com.torretix.online.fragment.message.information;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "InformationListFragmentPage")
public class InformationListFragmentPage extends InformationListFragment {

}
