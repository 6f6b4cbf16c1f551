/*
 * Adds a 10 px top gap above each row except the one at adapter position 0.
 */
package com.zalnotra.weplayer.videocontroller;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RateItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A detached view gives NO_POSITION (-1), which also gets the gap.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? 0 : 10, 0, 0);
    }
}
