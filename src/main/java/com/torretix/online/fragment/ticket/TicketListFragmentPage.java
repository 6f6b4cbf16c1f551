/*
 * Exposes the inherited ticket list screen unchanged, registered as an XPage page named "Ticket".
 */
package com.torretix.online.fragment.ticket;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "Ticket")
public class TicketListFragmentPage extends TicketListFragment {
}
