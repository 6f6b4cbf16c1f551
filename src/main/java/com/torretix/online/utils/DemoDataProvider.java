/*
 * Returns the quick-entry grid items for a type by delegating to
 * DefaultQuickEntryItem.INSTANCE.getList. The context argument is not passed along.
 */
package com.torretix.online.utils;

import android.content.Context;

import com.torretix.online.bean.other.DefaultQuickEntryItem;
import com.torretix.online.bean.model.QuickEntryItem;

import java.util.List;

public class DemoDataProvider {
    public static List<QuickEntryItem> getGridItems(Context mContext, String type) {
        return DefaultQuickEntryItem.INSTANCE.getList(type);
    }
}
