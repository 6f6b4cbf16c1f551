package com.zalnotra.entity;

/** An animated face prop: its picture, whether it is chosen and where its zip can be downloaded. */
public class BeautyAnimBean {
    public final String imgUrl;
    public boolean select;
    public final String zipUrl;

    public BeautyAnimBean(String imgUrl, boolean select, String zipUrl) {
        this.imgUrl = imgUrl;
        this.select = select;
        this.zipUrl = zipUrl;
    }
}
