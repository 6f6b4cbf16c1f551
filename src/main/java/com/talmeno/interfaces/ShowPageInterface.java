package com.talmeno.interfaces;

import com.talmeno.bean.ShowPageBean;

/** The page bar: a page of a document is being shown. */
public interface ShowPageInterface {
    void SetShowPage(ShowPageBean showPageBean);
}
