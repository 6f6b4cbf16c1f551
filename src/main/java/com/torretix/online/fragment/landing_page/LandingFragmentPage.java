/*
 * Marks the landing fragment as a page named LandingFragment, adding no behaviour.
 */
package com.torretix.online.fragment.landing_page;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "LandingFragment")
public class LandingFragmentPage extends LandingFragment {
}
