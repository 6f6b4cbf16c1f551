/*
 * Feeds a ListView with one row for each stream bean except the local user's. The beans are
 * filtered once in the constructor into a private list, so later changes to the caller's list are
 * not seen. Each row is a horizontal LinearLayout of four equal-width cells: the name, the
 * downstream rate and the lost-packet figure (both formatted by the popup's helpers), and the
 * delay.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotra.entity.UpAndDownNetWorkBean;
import com.zalnotra.setting.NetworkStatusPopupWindow;
import com.zalnotra.utils.TKUserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The network popup's rows for the others on stage: name, then what one receives from them (kbps, delay, lost
 * packets). The own row is shown above the list, so it is left out here.
 */
public class NetworkStatusAdapter extends BaseAdapter {
    private final Context context;
    private final List<UpAndDownNetWorkBean> list = new ArrayList<>();

    public NetworkStatusAdapter(Context context, List<UpAndDownNetWorkBean> beans) {
        this.context = context;
        for (UpAndDownNetWorkBean bean : beans) {
            // The local user's own bean is dropped by comparing peer ids, so each bean's peer id
            // must be non-null here.
            if (!bean.getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
                list.add(bean);
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only as a container. Its old cells are removed and four new
        // ones are added, so one row never holds cells of two users.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(context);
        row.removeAllViews();
        UpAndDownNetWorkBean bean = list.get(position);
        cell(row, bean.getNickName());
        // The helper gets the bits per second as a decimal string, so 256000 is passed as
        // "256000".
        cell(row, NetworkStatusPopupWindow.bit2kbps(String.valueOf(bean.getDownBitsPerSecond())));
        cell(row, bean.getDownCurrentDelay() + "ms");
        cell(row, NetworkStatusPopupWindow.packetsLost(bean.getDownTotalPackets(), bean.getDownPacketsLost()));
        return row;
    }

    private void cell(LinearLayout row, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        // Width 0 with weight 1 gives each of the four cells an equal quarter of the row.
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
