/*
 * Builds and shows a bottom dialog that filters teachers by type (kid or adult) and by lesson
 * length. getSearchTeacherTypeView inflates the layout, preselects options from the values given
 * earlier to setType, and sends every click through dialogClick. dialogClick toggles the tapped
 * option and clears its partner, so at most one option per group is selected. getType and getMin
 * then read the current selection back from the view. The dialog and the view are static, shared
 * by all instances and reflecting the most recently built dialog, so getMin and getType need
 * getSearchTeacherTypeView to have run first.
 */
package com.torretix.online.fragment.frist_login.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torretix.online.R;
import com.torretix.online.utils.SettingUtils;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class SearchDialog {
    /**
     * Static, so getTeacherTypeDialog and the click listener can reach the shown dialog without an
     * instance.
     */
    public static Dialog dialog;
    @SuppressLint("StaticFieldLeak")
    public static View searchTeacherTypeView;
    /**
     * Preset selection strings, compared against the tags of the option views when the view is
     * built. A null value leaves the group unselected.
     */
    public String type;
    public String mins;

    public int getMin() {
        //课时
        final TextView min25 = searchTeacherTypeView.findViewById(R.id.mins_25);
        final TextView min50 = searchTeacherTypeView.findViewById(R.id.mins_50);
        // Checked in order, so if both were selected the first option would win. With no selection
        // the result is 0.
        if (min25.isSelected()) {
            return 30;
        } else if (min50.isSelected()) {
            return 60;
        } else {
            return 0;
        }
    }

    public String getType() {
        final TextView kid = searchTeacherTypeView.findViewById(R.id.kid);
        final TextView adult = searchTeacherTypeView.findViewById(R.id.adult);
        if (kid.isSelected()) {
            return "kid";
        } else if (adult.isSelected()) {
            return "adult";
        } else {
            return "";
        }
    }

    public void setType(String type, int mins) {
        this.type = type;
        // mins is stored as text because it is matched against the string tags of the length
        // options. For example, mins 50 becomes "50" and preselects whichever length option
        // carries that tag.
        this.mins = String.valueOf(mins);
    }

    /**
     * 获取搜索老师的类型View
     */
    public View getSearchTeacherTypeView(Context context, View.OnClickListener onClickListener) {
        searchTeacherTypeView = View.inflate(context, R.layout.dialog_select_curriculum_type_layout, null);
        // Reset, the four options, close and confirm all share this listener. dialogClick always
        // runs first, so close and confirm also flip their own selected state, and only close and
        // confirm notify the caller and dismiss the dialog.
        View.OnClickListener listener = v -> {
            dialogClick(v);
            switch (v.getId()) {
                case R.id.img_close:
                case R.id.tx_sure:
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                    dialog.dismiss();
                    break;
                default:
                    break;
            }

        };
        searchTeacherTypeView.findViewById(R.id.img_close).setOnClickListener(listener);
        searchTeacherTypeView.findViewById(R.id.tx_reset).setOnClickListener(listener);
        searchTeacherTypeView.findViewById(R.id.tx_sure).setOnClickListener(listener);

        //老师类型
        final TextView adult = searchTeacherTypeView.findViewById(R.id.adult);
        final TextView kid = searchTeacherTypeView.findViewById(R.id.kid);

        //课时
        final TextView min25 = searchTeacherTypeView.findViewById(R.id.mins_25);
        final TextView min50 = searchTeacherTypeView.findViewById(R.id.mins_50);

        adult.setOnClickListener(listener);
        kid.setOnClickListener(listener);
        min25.setOnClickListener(listener);
        min50.setOnClickListener(listener);

        // getTag is called without a null check, so each option view in the layout must carry a
        // tag.
        if (adult.getTag().toString().equals(type)) {
            adult.setSelected(true);
        } else if (kid.getTag().toString().equals(type)) {
            kid.setSelected(true);
        }

        if (min25.getTag().toString().equals(mins)) {
            min25.setSelected(true);
        } else if (min50.getTag().toString().equals(mins)) {
            min50.setSelected(true);
        }
        return searchTeacherTypeView;
    }


    @SuppressLint("NonConstantResourceId")
    public static void dialogClick(View view) {
        // The tapped view is toggled, so tapping a selected option deselects it. Its partner in
        // the same group is then cleared: choosing kid while adult is selected leaves only kid
        // selected.
        view.setSelected(!view.isSelected());
        final TextView kid = searchTeacherTypeView.findViewById(R.id.kid);
        final TextView adult = searchTeacherTypeView.findViewById(R.id.adult);

        final TextView min25 = searchTeacherTypeView.findViewById(R.id.mins_25);
        final TextView min50 = searchTeacherTypeView.findViewById(R.id.mins_50);
        switch (view.getId()) {
            case R.id.kid:
                adult.setSelected(false);
                break;
            case R.id.adult:
                kid.setSelected(false);
                break;
            // Reset clears both groups, after which getType returns an empty string and getMin
            // returns 0.
            case R.id.tx_reset:
                adult.setSelected(false);
                kid.setSelected(false);
                min25.setSelected(false);
                min50.setSelected(false);
                break;
            case R.id.mins_25:
                min50.setSelected(false);
                break;
            case R.id.mins_50:
                min25.setSelected(false);
                break;
            default:
                break;
        }

    }

    /**
     * [ 筛选老师 ]
     */
    public void showTeacherTypeBottomDialog(Context context, View.OnClickListener onClickListener) {
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(getSearchTeacherTypeView(context, onClickListener));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.show();
        // The kid option is looked up through the dialog's content, so it can be hidden only after
        // setContentView has run.
        if (!SettingUtils.canShowChildCurriculum()) {
            dialog.findViewById(R.id.kid).setVisibility(View.GONE);
        }

    }

    public static Dialog getTeacherTypeDialog() {
        return dialog;
    }


}
