/*
 * A dialog plus a Builder that assembles its content in code: a title, a one-line text field and a
 * list. The Builder keeps the full list and a filtered copy, and the filtered copy backs the list
 * adapter. show must run before searchBtnOnClick, since that method needs the text field show
 * creates. A click maps the filtered entry back to its index in the full list, then closes the
 * dialog.
 */
package com.torretix.online.widget.serach_select_dlalog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 可搜索的单选列表弹窗：输入关键字过滤列表，点选一项后回调并关闭
 */
public class SerachSelectDialog extends Dialog {

    public SerachSelectDialog(Context context) {
        super(context);
    }

    /**
     * 弹窗宽高设为 activity 窗口的比例
     */
    public void setDialogWindowAttr(double widthRatio, double heightRatio, Activity activity) {
        // Does nothing when there is no window or no activity.
        if (getWindow() == null || activity == null) return;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Sizes are truncated to whole pixels: a width of 1080 px with a ratio of 0.8 gives 864
        // px.
        getWindow().setLayout((int) (dm.widthPixels * widthRatio), (int) (dm.heightPixels * heightRatio));
    }

    public static class Builder {

        public interface OnSelectedListiner {
            void onSelected(String selectStr, int selectPos);
        }

        private final Context context;
        /**
         * listData is the full list callers set, and shown is the subset on screen. shown is also
         * the adapter's backing list, so filtering must edit it in place and then call
         * notifyDataSetChanged.
         */
        private final List<String> listData = new ArrayList<>();
        private final List<String> shown = new ArrayList<>();
        private String title = "";
        private OnSelectedListiner listener;
        private SerachSelectDialog dialog;
        private EditText searchView;
        private ArrayAdapter<String> adapter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListData(List<String> data) {
            listData.clear();
            // The entries are copied, so later changes to the caller's list are not seen.
            if (data != null) listData.addAll(data);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title == null ? "" : title;
            return this;
        }

        public Builder setSelectedListiner(OnSelectedListiner listener) {
            this.listener = listener;
            return this;
        }

        public SerachSelectDialog show() {
            dialog = new SerachSelectDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            searchView = new EditText(context);
            searchView.setSingleLine(true);
            ListView listView = new ListView(context);
            // The filtered list starts out as the full list.
            shown.addAll(listData);
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, shown);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                String item = shown.get(position);
                // The position is in the filtered list, so it is turned back into an index in the
                // full list; with duplicate strings, indexOf gives the first match. The listener
                // runs before the dialog closes.
                if (listener != null) listener.onSelected(item, listData.indexOf(item));
                dialog.dismiss();
            });
            root.addView(titleView);
            root.addView(searchView);
            // A height of 0 with weight 1 lets the list take the space left under the title and
            // the field.
            root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }

        /**
         * 输入关键字时按包含关系（不区分大小写）过滤列表
         */
        public void searchBtnOnClick() {
            // Returns without doing anything if show has not yet created the field.
            if (searchView == null) return;
            searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The key is trimmed and lower-cased with the root locale, so matching does
                    // not vary with the device language. An empty key keeps every item, since
                    // every string contains the empty string. Example: items Math and Art with the
                    // key "ma" keep only Math.
                    String key = s.toString().trim().toLowerCase(Locale.ROOT);
                    shown.clear();
                    for (String item : listData) {
                        if (item.toLowerCase(Locale.ROOT).contains(key)) shown.add(item);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
