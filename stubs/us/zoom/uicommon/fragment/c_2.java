// Stand-in for the meeting UI library's camera-preview fragment base (us.zoom.uicommon.fragment.c_2, not
// available): without the vendor's camera and decoder it shows a plain page with the title from its arguments.
package us.zoom.uicommon.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class c_2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        Bundle args = getArguments();
        if (args != null) title.setText(args.getString("ARG_TITLE_TEXT"));
        return title;
    }
}
