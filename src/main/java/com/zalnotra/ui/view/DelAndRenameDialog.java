/*
 * A shared dialog fragment that shows the delete-and-rename layout with no title and a custom
 * style. getInstance returns one lazily created object, so every caller shows the same fragment.
 * Dismissing always allows state loss, and show removes any earlier attachment before adding the
 * fragment again.
 */
package com.zalnotra.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;

public class DelAndRenameDialog extends DialogFragment {

    private TextView tk_tv_course_delect,tk_tv_course_rename;

    private View view;
    /**
     * volatile together with the double null check in getInstance makes sure only one instance is
     * created even when threads race on the first call.
     */
    private static volatile DelAndRenameDialog mInstance;
    public static DelAndRenameDialog getInstance() {
        if (mInstance == null) {
            synchronized (DelAndRenameDialog.class) {
                if (mInstance == null) {
                    mInstance = new DelAndRenameDialog();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void dismiss() {
        // Allows dismissal after the host has saved its state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_del_rename,container,false);
        ScreenScale.scaleView(view, "DelAndRenameDialog" + view.getId());
        tk_tv_course_delect = (TextView) view.findViewById(R.id.tk_tv_course_delect);
        tk_tv_course_rename = (TextView) view.findViewById(R.id.tk_tv_course_rename);

        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing the fragment first lets the same singleton be shown again. Any exception
            // from either step is only printed, and the dialog then does not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
