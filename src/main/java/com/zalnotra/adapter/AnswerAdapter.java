package com.zalnotra.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talmeno.bean.AnswerBean;
import com.zalnotra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer tool's grid of options, each a check box whose tag is its position. A tick is kept in the option and
 * reported to the call back; in single-select mode a tick clears the others. While not checkable the boxes only show.
 * The teacher's "ADD" and "DELETE" cells show an icon and only report the tap.
 */
public class AnswerAdapter extends BaseAdapter {
    /** The names of the teacher's add-option and remove-option cells. */
    private static final String CONTROL_ADD = "ADD";
    private static final String CONTROL_DELETE = "DELETE";
    private final Context context;
    private final int itemHeight;
    private List<AnswerBean> list = new ArrayList<>();
    private CheckBoxCallBack callBack;
    private boolean checkable = true;
    private boolean singleSelect;

    public interface CheckBoxCallBack {
        void checkedChangeCallBack(CompoundButton view, boolean isChecked);
    }

    public AnswerAdapter(Context context) {
        this.context = context;
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
    }

    public void setData(List<AnswerBean> list) {
        this.list = list;
    }

    public List<AnswerBean> getList() {
        return list;
    }

    public void setCallBack(CheckBoxCallBack callBack) {
        this.callBack = callBack;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /** Unticks every option. */
    public void clear() {
        for (AnswerBean bean : list) {
            bean.setChecked(false);
        }
        notifyDataSetChanged();
    }

    public int getItemHeight() {
        return itemHeight;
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
        CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        box.setOnCheckedChangeListener(null);
        box.setButtonDrawable(null);
        box.setGravity(Gravity.CENTER);
        box.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        AnswerBean bean = list.get(position);
        box.setTag(position);
        box.setEnabled(checkable);
        // one dark colour, readable on the ticked blue and the grey, also once the answer is committed (not checkable)
        box.setTextColor(context.getColor(R.color.black));
        if (CONTROL_ADD.equals(bean.getName()) || CONTROL_DELETE.equals(bean.getName())) {
            // the add and remove cells of the teacher's grid: an icon, never ticked
            box.setText("");
            box.setChecked(false);
            box.setBackground(context.getDrawable(CONTROL_ADD.equals(bean.getName()) ? R.drawable.tk_item_add : R.drawable.tk_item_delete));
            box.setOnCheckedChangeListener((view, isChecked) -> {
                if (callBack != null) {
                    callBack.checkedChangeCallBack(view, isChecked);
                }
            });
            return box;
        }
        box.setText(bean.getName());
        box.setChecked(bean.isChecked());
        box.setBackground(context.getDrawable(bean.isChecked() ? R.drawable.bg_ff3997f8_4 : R.drawable.bg_stroke_e9e9e9_4));
        box.setOnCheckedChangeListener((view, isChecked) -> {
            if (singleSelect && isChecked) {
                for (AnswerBean other : list) {
                    other.setChecked(false);
                }
            }
            bean.setChecked(isChecked);
            view.setBackground(context.getDrawable(isChecked ? R.drawable.bg_ff3997f8_4 : R.drawable.bg_stroke_e9e9e9_4));
            if (singleSelect && isChecked) {
                notifyDataSetChanged();
            }
            if (callBack != null) {
                callBack.checkedChangeCallBack(view, isChecked);
            }
        });
        return box;
    }
}
