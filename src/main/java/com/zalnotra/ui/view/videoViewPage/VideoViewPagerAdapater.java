package com.zalnotra.ui.view.videoViewPage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalnotra.ui.holder.VideoItemToMany;

import java.util.HashMap;
import java.util.List;

/**
 * The pages of the students' video tiles (VideoViewPagerManager.pageNumber to a page). Each page is a root holding a
 * placeholder layer under a video layer; the views are kept by page under "i" + PAGER_KEY / PLACEHOLDER_KEY so the
 * manager can move tiles in and out of pages that are not shown.
 */
public class VideoViewPagerAdapater extends PagerAdapter {
    private final Context context;
    private final List<VideoItemToMany> list;
    private final HashMap<String, View> videoRootMap = new HashMap<>();
    private final HashMap<String, View> videoMap = new HashMap<>();
    private final HashMap<String, View> placeRootMap = new HashMap<>();

    public VideoViewPagerAdapater(Context context, List<VideoItemToMany> list) {
        this.context = context;
        this.list = list;
    }

    public HashMap<String, View> getVideoRootMap() {
        return videoRootMap;
    }

    public HashMap<String, View> getVideoMap() {
        return videoMap;
    }

    public HashMap<String, View> getPlaceRootMap() {
        return placeRootMap;
    }

    /** ceil(videos / pageNumber) pages, at least one. */
    @Override
    public int getCount() {
        int size = list == null ? 0 : list.size();
        int per = VideoViewPagerManager.pageNumber;
        return size <= per ? 1 : (size + per - 1) / per;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String key = position + VideoViewPagerManager.PAGER_KEY;
        View root = videoRootMap.get(key);
        if (root == null) {
            RelativeLayout page = new RelativeLayout(context);
            RelativeLayout place = new RelativeLayout(context);
            RelativeLayout video = new RelativeLayout(context);
            page.addView(place, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.addView(video, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoRootMap.put(key, page);
            videoMap.put(key, video);
            placeRootMap.put(position + VideoViewPagerManager.PLACEHOLDER_KEY, place);
            root = page;
        }
        if (root.getParent() == null) container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Lets the pages go with the classroom. */
    public void onDestory() {
        videoRootMap.clear();
        videoMap.clear();
        placeRootMap.clear();
    }
}
