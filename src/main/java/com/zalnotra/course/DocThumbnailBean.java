package com.zalnotra.course;

/** One page of a document in the page thumbnails: its number (from 1) and the address of its small picture. */
public class DocThumbnailBean {
    private final String thumbnailUrl;
    private final int page;

    public DocThumbnailBean(String thumbnailUrl, int page) {
        this.thumbnailUrl = thumbnailUrl;
        this.page = page;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getPage() {
        return page;
    }
}
