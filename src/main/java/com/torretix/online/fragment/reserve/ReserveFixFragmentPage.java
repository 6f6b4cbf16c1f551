/*
 * Registers ReserveFixFragment, with no changes, as a page named ReserveFixFragmentPage.
 */
package com.torretix.online.fragment.reserve;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "ReserveFixFragmentPage")
public class ReserveFixFragmentPage extends ReserveFixFragment {
}
