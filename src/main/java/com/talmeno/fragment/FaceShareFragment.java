/*
 * Builds a fragment whose view is a padded frame holding a full-size custom view that records
 * touch strokes as paths and draws them in red. The margin is fixed at construction. The optional
 * visibility hint is called once the view exists. setSize resizes the root frame, and works only
 * after the view is created. getPaintTopView returns null until onCreateView has run.
 */
package com.talmeno.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talmeno.interfaces.FragmentUserVisibleHint;

import java.util.ArrayList;
import java.util.List;

/**
 * The whiteboard's native drawing layer over the courseware: a transparent view, inset by the screen's margin, on
 * which the user's strokes are drawn; the classroom sizes it to the shown courseware.
 */
public class FaceShareFragment extends Fragment {
    /**
     * Applied as padding on all four sides of the root, so the stroke view is inset by it; the
     * no-argument constructor uses 0.
     */
    private final int margin;
    private PaintTopView paintTopView;
    private FragmentUserVisibleHint userVisibleHint;

    public FaceShareFragment() {
        this(0);
    }

    public FaceShareFragment(int margin) {
        this.margin = margin;
    }

    public void setFragmentUserVisibleHint(FragmentUserVisibleHint hint) {
        this.userVisibleHint = hint;
    }

    /** The view the strokes are drawn on (null before the fragment has its view). */
    public View getPaintTopView() {
        return paintTopView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setPadding(margin, margin, margin, margin);
        paintTopView = new PaintTopView(inflater.getContext());
        root.addView(paintTopView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so by then getView and getPaintTopView both return the new
        // views.
        if (userVisibleHint != null) userVisibleHint.setUserVisibleHint();
    }

    /** Sets the layer to the size of the shown courseware. */
    public void setSize(int width, int height) {
        View view = getView();
        // Before onCreateView, or before the root has layout params from a parent, the call does
        // nothing, and the size is not kept for later.
        if (view == null || view.getLayoutParams() == null) return;
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        // Sizes the root frame, padding included, so the stroke area loses twice the margin: 1000
        // by 600 with margin 10 leaves 980 by 580.
        view.requestLayout();
    }

    /** Draws the finger's strokes. */
    static class PaintTopView extends View {
        private final List<Path> strokes = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PaintTopView(Context context) {
            super(context);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            // 4 dp converted to pixels: on a density-3 screen the stroke is 12 px wide.
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A down event starts a new path and move events extend the latest one; the isEmpty
            // check drops a move that arrives before any down. Other actions, such as up, only
            // trigger a redraw.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                strokes.add(path);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && !strokes.isEmpty()) {
                strokes.get(strokes.size() - 1).lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so the following move events keep arriving at
            // this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Every stored stroke is redrawn on each draw; the list is never cleared here, so it
            // holds every stroke since the view was made.
            for (Path p : strokes) canvas.drawPath(p, paint);
        }
    }
}
