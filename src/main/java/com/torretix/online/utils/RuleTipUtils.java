/*
 * Shows three rule reminders as MaterialDialog prompts, each built from the context of the given
 * view and each with one button labelled by QQ_IGotIt.
 */
package com.torretix.online.utils;

import android.view.View;

import com.torretix.online.R;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public class RuleTipUtils {
    /**
     * Shows the cancel_lesson_by_staff_rule_tip text with no title.
     */
    public static void showCancelRuleByStaffDialog(View v) {

                new MaterialDialog.Builder(v.getContext())
                        .content(R.string.cancel_lesson_by_staff_rule_tip)
                        .positiveText(R.string.QQ_IGotIt)
                        .onNegative((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
    }
    /**
     * The only one of the three dialogs with a title, shown above the cancellation rule text.
     */
    public static void showCancelRuleDialog(View v){

        new MaterialDialog.Builder(v.getContext())
                .title(R.string.cancel_lesson_rule_title_tip)
                .content(R.string.cancel_lesson_rule_tip)
                .positiveText(R.string.QQ_IGotIt)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }
    /**
     * Shows the Pts_tip text, also with no title.
     */
    public static void showPTSTipDialog(View v){

        new MaterialDialog.Builder(v.getContext())
                .content(R.string.Pts_tip)
                .positiveText(R.string.QQ_IGotIt)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }
}
