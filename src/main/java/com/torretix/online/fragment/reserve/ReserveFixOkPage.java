/*
 * Registers ReserveFixOkFragment, with no changes, as a page named ReserveOkPage rather than by
 * its class name.
 */
package com.torretix.online.fragment.reserve;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "ReserveOkPage")
public class ReserveFixOkPage extends ReserveFixOkFragment {
}
