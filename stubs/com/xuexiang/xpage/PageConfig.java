// Stand-in for XPage's PageConfig (com.github.xuexiangjys:XPage): the page registry, filled from the
// generated com.xuexiang.xpage.AppPageConfig (looked up by name) and from @Page on classes not listed there.
package com.xuexiang.xpage;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class PageConfig {
    private static List<PageInfo> sPages;
    private static final PageConfig INSTANCE = new PageConfig();
    private static Class<? extends XPageActivity> sContainActivityClazz = XPageActivity.class;

    public static PageConfig getInstance() {
        return INSTANCE;
    }

    /** The activity that a page opened in a new activity is shown in, unless its PageOption names one. */
    public PageConfig setContainActivityClazz(Class<? extends XPageActivity> clazz) {
        sContainActivityClazz = clazz;
        return this;
    }

    public static Class<? extends XPageActivity> getContainActivityClazz() {
        return sContainActivityClazz;
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<PageInfo> pages() {
        if (sPages == null) {
            sPages = new ArrayList<>();
            try {
                Class<?> c = Class.forName("com.xuexiang.xpage.AppPageConfig");
                Object registry = c.getMethod("getInstance").invoke(null);
                sPages.addAll((List<PageInfo>) c.getMethod("getPages").invoke(registry));
            } catch (Exception ignored) {
                // no generated registry: pages are found through their @Page annotation
            }
        }
        return sPages;
    }

    /** The page registered for a fragment class. */
    public static synchronized PageInfo getPageInfo(Class<?> clazz) {
        for (PageInfo info : pages()) {
            if (clazz.getName().equals(info.getClassPath())) {
                return info;
            }
        }
        Page page = clazz.getAnnotation(Page.class);
        String name = page != null && page.name().length() > 0 ? page.name() : clazz.getSimpleName();
        PageInfo info = new PageInfo(name, clazz.getName(), "{\"\":\"\"}", page != null ? page.anim() : CoreAnim.slide, -1);
        pages().add(info);
        return info;
    }

    /** The page registered under a name, or null. */
    public static synchronized PageInfo byName(String name) {
        for (PageInfo info : pages()) {
            if (info.getName().equals(name)) {
                return info;
            }
        }
        return null;
    }
}
