/*
 * ListView adapter that shows each PickerItem's title in a plain TextView row. It also carries the
 * video helper, its builder options and a root view set by attachView, all three as public fields
 * for other code to read.
 */
package b.m.b.h.c.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.main.online.view.activity.Act_Register;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.List;

/**
 * 视频列表：每行显示视频标题，播放交给共用的列表播放助手；attachView 记下全屏播放要放进的页面
 */
public class PickerAdapter extends BaseAdapter {

    private final Act_Register activity;
    public final GSYVideoHelper helper;
    public final GSYVideoHelper.GSYVideoHelperBuilder options;
    private final List<PickerItem> items;
    public View root;

    public PickerAdapter(Act_Register activity, GSYVideoHelper helper, GSYVideoHelper.GSYVideoHelperBuilder options, List<PickerItem> items) {
        this.activity = activity;
        this.helper = helper;
        this.options = options;
        this.items = items;
    }

    public void attachView(View root) {
        this.root = root;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only if it is already a TextView; otherwise it creates a new one with
        // the activity as context.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setText(items.get(position).title);
        return view;
    }
}
