// Stand-in for XUI's TitleUtils (com.github.xuexiangjys:XUI): addTitleBarDynamic(root, title, back) puts a TitleBar with that title and back action at the top of a page's root view.
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public class TitleUtils {
    public static TitleBar addTitleBarDynamic(ViewGroup root, String title, View.OnClickListener back) {
        TitleBar bar = new TitleBar(root.getContext());
        bar.setTitle(title);
        bar.setLeftImageResource(android.R.drawable.ic_menu_revert);
        bar.setLeftClickListener(back);
        root.addView(bar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }
}
