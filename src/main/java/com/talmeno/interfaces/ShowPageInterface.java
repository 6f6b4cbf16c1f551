package com.talmeno.interfaces;

import com.talmeno.bean.ShowPageBean;

/** The page bar: a page of a document is being shown. */
public interface ShowPageInterface {
    void SetShowPage(ShowPageBean showPageBean);

    /** The page's buttons may have changed (e.g. a document that no longer exists). */
    default void setViewState() {
    }

    /** A page of the blackboard (the small whiteboard) is shown or hidden. */
    default void setShowPageBeanBlackBord(ShowPageBean showPageBean, boolean isShow) {
    }

    /** The page shown changed; isPer: whether it was turned by a page button. */
    default void setShowPageBean(ShowPageBean showPageBean, boolean isPer) {
    }
}
