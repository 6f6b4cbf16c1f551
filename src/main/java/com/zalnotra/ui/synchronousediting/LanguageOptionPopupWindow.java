/*
 * Shows a drop-down popup listing editor language names and reports the one the user taps. The
 * constructor inflates the list and configures a single PopupWindow. showPop marks the given
 * language as current, refreshes the rows so that entry is drawn in the highlight color, and
 * anchors the popup centered under a view. Tapping a row updates the current language, tells the
 * listener through onSelectLanguage and dismisses the popup. The dismissal then fires onDisMiss
 * through the OnDismissListener, so a tap produces both callbacks in that order.
 */
package com.zalnotra.ui.synchronousediting;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;

public class LanguageOptionPopupWindow implements PopupWindow.OnDismissListener{
    private Context mContext;
    private ListView listView;
    private PageAdapter adapter;
    private PopupWindow popupWindow;
    private int currentNum = 1;
    private int nums = 1;


    String[] languages = new String[]{"Textile", "C", "C++", "CSS", "Go", "HTML",
            "Java", "Javascript", "Markdown", "Pascal", "Perl", "PHP", "Python", "R",
            "Ruby", "Rust", "SQL", "Swift"
    };
    private String currentString;


    public LanguageOptionPopupWindow(Context mContext) {
        this.mContext = mContext;
        // The first entry is highlighted by default until showPop receives a non-empty language.
        currentString = languages[0];
        initView();
    }

    private void initView() {


        View view = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_language_option, null, false);
        listView = (ListView) view.findViewById(R.id.page_listview);
        adapter = new PageAdapter();
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);


        if (popupWindow==null){
            popupWindow = new PopupWindow(mContext);
        }
        popupWindow.setContentView(view);
        // Fixed 148 by 225 dp size converted to pixels; rows beyond that height scroll inside the
        // list.
        popupWindow.setWidth(KeyBoardUtil.dp2px(mContext, 148));
        popupWindow.setHeight(KeyBoardUtil.dp2px(mContext, 225));


        // A transparent background plus outside-touchable and focusable lets touches outside the
        // popup close it, which also reaches onDismiss.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
    }

    public void dismissPop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDisMiss();
        }
    }

    public interface PopupWindowListener {
        void onDisMiss();

        void onSelectLanguage(String l, int position);
    }

    public void setListener(PopupWindowListener listener) {
        this.listener = listener;
    }

    public PopupWindowListener listener;


    public void showPop(View view, String language) {


        if (popupWindow == null) {
            return;
        }


        // A null or empty language keeps the previous highlight.
        if (!TextUtils.isEmpty(language)) {
            currentString = language;
        }


        // Rebinds the rows so the highlight follows the updated currentString before the popup
        // appears.
        adapter.notifyDataSetChanged();
        int x = view.getWidth();
        int popX = popupWindow.getWidth();


        // The horizontal offset centers the popup under the anchor: a 300 px anchor and a 444 px
        // popup give 150 - 222 = -72, and the y offset lifts it 10 px.
        popupWindow.showAsDropDown(view, x / 2 - popX / 2, -10);


        listView.setSelection(currentNum - 2);
    }


    /**
     * Backs the list with the languages array; each item id is its position.
     */
    public class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return languages.length;
        }

        @Override
        public Object getItem(int position) {
            return languages[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_item_page_list_tv, null, false);
                holder = new ViewHolder();
                holder.tv_num = (TextView) convertView.findViewById(R.id.page_list_tv);

                ScreenScale.scaleView(convertView, "PageNumAdapter");
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_num.setText(languages[position]);
            // The highlight needs an exact, case-sensitive match, so a language not in the array
            // highlights no row.
            if (currentString.equals(languages[position]))
                holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.color_ff3997F8));
            else
                holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.white));

            // The click handler is reattached on every bind because recycled row views would
            // otherwise keep a previous position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the choice before dismissing means the next showPop without a
                    // language highlights it.
                    currentString = languages[position];
                    if (listener != null) {
                        listener.onSelectLanguage(currentString, position);
                    }
                    dismissPop();
                }
            });

            return convertView;
        }

        public class ViewHolder {
            TextView tv_num;
        }
    }

}
