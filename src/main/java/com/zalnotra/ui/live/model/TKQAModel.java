package com.zalnotra.ui.live.model;

import java.util.List;

/** One page of the live class's questions and how many there are in all. */
public class TKQAModel {
    private int count;
    private List<TKQADataModel> data;

    public int getCount() {
        return count;
    }

    public List<TKQADataModel> getData() {
        return data;
    }
}
