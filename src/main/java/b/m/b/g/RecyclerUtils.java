/*
 * Builds a linear layout manager whose orientation is chosen by one flag, for vertical or
 * horizontal lists.
 */
package b.m.b.g;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerUtils {

    /**
     * 竖排（horizontal 为 false）或横排的列表
     */
    public static RecyclerView.LayoutManager createLayoutManager(Context context, boolean horizontal) {
        // The final false keeps items in normal order, not reversed.
        return new LinearLayoutManager(context, horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
    }
}
