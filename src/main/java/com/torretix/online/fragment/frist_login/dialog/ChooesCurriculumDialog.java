/*
 * Shows a bottom sheet that lists up to three chosen courses, each with a remove button, plus a
 * badge with the count on the backpack view. showDialog stores the list and the caller's listener
 * and shows the dialog. initView then fills the rows from the list, and initclick wires the
 * buttons. The dialog must be shown before initView runs, because views are looked up through the
 * dialog. After updating the list, every button passes its click on to the caller's listener,
 * which can read the current list through getCurriculumList.
 */
package com.torretix.online.fragment.frist_login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torretix.online.R;
import com.torretix.online.bean.model.Curriculum;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * [ 已选课程列表弹窗 ]
 */
public class ChooesCurriculumDialog {

    public Dialog dialog;

    /**
     * Holds the caller's list itself, not a copy, so a removal made in the dialog also changes the
     * caller's list.
     */
    public List<Curriculum> listc = null;

    public Context context;

    public View.OnClickListener onClickListener = null;

    public Badge badge;

    /**
     * The three name text views and their remove buttons, matched by index: row i shows entry i of
     * listc.
     */
    public List<TextView> listview = new ArrayList<>();
    public List<XUIAlphaImageButton> removeView = new ArrayList<>();

    public void showDialog(Context context, List<Curriculum> list, View.OnClickListener onClickListener) {

        this.listc = list;
        this.context = context;
        this.onClickListener = onClickListener;
        dialog = new Dialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.dialog_chooes_curriculum, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.show();
        initView();
        initclick();
    }

    private void initclick() {
        for (int i = 0; i < removeView.size(); i++) {
            // Each remove button carries the Curriculum it shows as its tag, set in initView, so
            // one listener body serves all three rows.
            removeView.get(i).setOnClickListener(view -> {
                Curriculum curriculum = (Curriculum) view.getTag();
                // 只有列表中存在相同 ID 的课程时才移除
                Curriculum toRemove = null;
                for (Curriculum c : listc) {
                    if (curriculum.getId() == c.getId()) {
                        toRemove = curriculum;
                        break;
                    }
                }
                listc.remove(toRemove);
                // The rows and the badge are redrawn before the caller is told, so the caller sees
                // the dialog already updated.
                initView();
                onClickListener.onClick(view);
            });
        }

        dialog.findViewById(R.id.clear).setOnClickListener(onclick -> {
            // Replaces the list rather than emptying it. The caller's original list keeps its
            // entries, and the cleared state is visible only through getCurriculumList.
            listc = new ArrayList<>();
            onClickListener.onClick(onclick);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.go_sure).setOnClickListener(onclick -> {
            onClickListener.onClick(onclick);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.img_backpack).setOnClickListener(onclick -> {
            onClickListener.onClick(onclick);
            dialog.dismiss();
        });
    }

    private void initView() {
        listview.add(dialog.findViewById(R.id.c_name1));
        listview.add(dialog.findViewById(R.id.c_name2));
        listview.add(dialog.findViewById(R.id.c_name3));
        removeView.add(dialog.findViewById(R.id.remove_c1));
        removeView.add(dialog.findViewById(R.id.remove_c2));
        removeView.add(dialog.findViewById(R.id.remove_c3));
        // All three rows are hidden first, then only as many rows as the list holds are shown
        // again, so a shorter list leaves the trailing rows hidden. The loop below requires the
        // list to hold at most three entries.
        for (int i = 0; i < 3; i++) {
            TextView text = listview.get(i);
            View parent = (View) text.getParent();
            parent.setVisibility(View.GONE);
        }
        for (int i = 0; i < listc.size(); i++) {
            TextView text = listview.get(i);
            Curriculum c = listc.get(i);
            text.setText(c.getName());
            XUIAlphaImageButton remove = removeView.get(i);
            remove.setTag(c);
            View parent = (View) text.getParent();
            parent.setVisibility(View.VISIBLE);
        }
        View view = dialog.findViewById(R.id.backpack_view);
        int num = listc.size();

        // The badge is created once and reused on later redraws, so each removal updates the same
        // badge.
        if (badge == null) {
            badge = new BadgeView(context).bindTarget(view).setGravityOffset(0, 2, true);
        }
        // An empty list hides the badge instead of showing 0; two courses, for example, show the
        // number 2.
        if (0 == num) {
            badge.hide(false);
        } else {
            badge.setBadgeNumber(num);
        }
    }

    public List<Curriculum> getCurriculumList() {
        return listc;
    }
}
