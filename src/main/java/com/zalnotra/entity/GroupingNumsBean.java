package com.zalnotra.entity;

/** One row of the group-count picker: the count as text and whether it is the chosen one. */
public class GroupingNumsBean {
    public String groupNums;
    public boolean isChecked;

    public GroupingNumsBean(String groupNums, boolean isChecked) {
        this.groupNums = groupNums;
        this.isChecked = isChecked;
    }
}
