package com.zalnotra.entity;

import com.talmeno.bean.ShareDoc;

import java.util.List;

/** One page of the room's courseware list: its documents, the cursor of the next page and whether it is the last. */
public class ShareDocWrapper {
    private List<ShareDoc> roomfile;
    private String index;
    private int isLastPage;

    public List<ShareDoc> getRoomfile() {
        return roomfile;
    }

    public String getIndex() {
        return index;
    }

    public int getIsLastPage() {
        return isLastPage;
    }
}
