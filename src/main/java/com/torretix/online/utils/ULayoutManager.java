/*
 * Builds vertical RecyclerView layout managers, either two-column grids or single-column lists,
 * and returns each as its LinearLayoutManager supertype so callers can handle both kinds alike.
 * Every factory creates an anonymous subclass that overrides canScrollVertically. The one-argument
 * versions always allow vertical scrolling. The two-argument versions report the flag captured at
 * creation, which cannot be changed afterwards.
 */
package com.torretix.online.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

public class ULayoutManager {
    @SuppressLint("WrongConstant")
    public static LinearLayoutManager getGridLayoutManager(Context context) {
        // Span count 2, vertical, not reversed; the setOrientation call below sets vertical a
        // second time.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(context,2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    @SuppressLint("WrongConstant")
    public static LinearLayoutManager getLayoutManager(Context context) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    @SuppressLint("WrongConstant")
    public static LinearLayoutManager getGridLayoutManager(Context context, final boolean canScrollVertically) {
        LinearLayoutManager mLayoutManager = new GridLayoutManager(context, 2,GridLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return canScrollVertically;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    @SuppressLint("WrongConstant")
    public static LinearLayoutManager getLayoutManager(Context context, final boolean canScrollVertically) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return canScrollVertically;
            }
        };

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mLayoutManager;
    }
}
