// Stand-in for XUI's DiskCacheStrategyEnum (com.github.xuexiangjys:XUI): whether loaded images are kept.
package com.xuexiang.xui.widget.imageview.strategy;

public enum DiskCacheStrategyEnum {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
