package com.torretix.online.core.http;

import com.xuexiang.xhttp2.model.HttpParams;

/**
 * Ready-made query parameters for the Api calls; callers add the page with put.
 */
public class ApiParams extends HttpParams {

    /**
     * No parameters.
     */
    public static ApiParams getNullParams() {
        return new ApiParams();
    }

    /**
     * The home page's lessons: reserved and about to start (status 1 and 2), soonest first.
     */
    public static ApiParams getHomeLesson() {
        ApiParams params = new ApiParams();
        params.put("status_ids", "1,2");
        params.put("sort_by", "start_time");
        params.put("sort_order", "asc");
        return params;
    }

    /**
     * The teachers the student has bookmarked.
     */
    public static ApiParams getBookmarkTeacher() {
        ApiParams params = new ApiParams();
        params.put("mode", "bookmarked");
        return params;
    }
}
