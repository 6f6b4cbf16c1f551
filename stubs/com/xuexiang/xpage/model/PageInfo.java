// Stand-in for XPage's PageInfo (com.github.xuexiangjys:XPage): one registered page (name, fragment class, default params, animation).
package com.xuexiang.xpage.model;

import com.xuexiang.xpage.enums.CoreAnim;

public class PageInfo {
    private final String name;
    private final String classPath;
    /**
     * Unlike XPage's PageInfo, this stub offers no getter for params or extra.
     */
    private final String params;
    private final CoreAnim anim;
    private final int extra;

    public PageInfo(String name, String classPath, String params, CoreAnim anim, int extra) {
        this.name = name;
        this.classPath = classPath;
        this.params = params;
        this.anim = anim;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public String getClassPath() {
        return classPath;
    }

    public CoreAnim getAnim() {
        return anim;
    }

}
