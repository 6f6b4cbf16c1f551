/*
 * Shows string tags as TextViews in a flow layout. A tag is disabled and struck through when its
 * text appears in an optional list of reserved times. Call setReserveLessonTimeList before the
 * tags are bound, because convert reads the list at bind time.
 */
package com.torretix.online.fragment.main.lesson.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.torretix.online.R;
import com.torretix.online.widget.flowlayout.BaseTagAdapter;

import java.util.List;

public class DialogFlowTagAdapter extends BaseTagAdapter<String, TextView> {
    /**
     * While this stays null, every tag remains enabled and clickable.
     */
    List<String> reserveLessonTimeList = null;
    public DialogFlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_my_select_time_span_tag;
    }


    /**
     * Returns this so that the call can be chained while the adapter is being built.
     */
    public DialogFlowTagAdapter setReserveLessonTimeList(List<String> reserveLessonTimeList) {
        this.reserveLessonTimeList = reserveLessonTimeList;
        return this;
    }

    @Override
    public void convert(TextView textView, String s, int position) {
        textView.setText(s);
        // contains uses equals, so the tag "09:30" is disabled only when the list holds exactly
        // "09:30".
        if(reserveLessonTimeList != null && reserveLessonTimeList.contains(s)){
            textView.setEnabled(false);
            textView.setOnClickListener(null);
            // Paint.setFlags replaces the whole flag set, leaving strike-through as the only flag.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public TextView newViewHolder(View view) {
        // The inflated item layout must contain tv_tag, and the holder is just that TextView.
        return view.findViewById(R.id.tv_tag);
    }


}
