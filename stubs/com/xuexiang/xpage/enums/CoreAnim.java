// Stand-in for XPage's CoreAnim (com.github.xuexiangjys:XPage): the page transition kinds.
package com.xuexiang.xpage.enums;

import androidx.fragment.app.FragmentTransaction;

public enum CoreAnim {
    none(FragmentTransaction.TRANSIT_NONE),
    slide(FragmentTransaction.TRANSIT_FRAGMENT_OPEN),
    fade(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

    /** The FragmentTransaction transit used when a page is shown this way. */
    public final int transit;

    CoreAnim(int transit) {
        this.transit = transit;
    }
}
