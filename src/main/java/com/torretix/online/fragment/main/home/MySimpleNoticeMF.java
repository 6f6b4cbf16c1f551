/*
 * Turns each notice string into a TextView inflated from my_marqueen_layout_notice_item, giving
 * the items that a marquee view scrolls.
 */
package com.torretix.online.fragment.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torretix.online.R;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;

public class MySimpleNoticeMF extends MarqueeFactory<TextView, String> {
    private final LayoutInflater inflater;

    public MySimpleNoticeMF(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TextView generateMarqueeItemView(String data) {
        // Inflating without a parent drops the root's layout params, and the root must be a
        // TextView or the cast throws.
        TextView mView = (TextView) inflater.inflate(R.layout.my_marqueen_layout_notice_item, null);
        mView.setText(data);
        return mView;
    }
}
