package com.galtedex.play2.view.timebar;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed gap on both sides of each item and pads the first and last items so they can sit in
 * the middle of the list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        boolean isFirstItem = itemPosition == 0;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean isLastItem = adapter != null && itemPosition == adapter.getItemCount() - 1;

        // With a single item, the first branch wins, so its right side gets only the fixed gap.
        if (isFirstItem) {
            // 第一个 item 的左外边距为列表总宽度的一半减去 item 实际宽度的一半
            outRect.left = calculateEdgeSpace(view, parent);
            outRect.right = space;
        } else if (isLastItem) {
            // 最后一个 item 的右外边距为列表总宽度的一半减去 item 实际宽度的一半
            outRect.left = space;
            outRect.right = calculateEdgeSpace(view, parent);
        } else {
            outRect.left = space;
            outRect.right = space;
        }
    }

    /**
     * Example: list width 1080, item width 200 gives (1080 - 200) / 2 = 440 px. The item's
     * measured width is used; for an item not yet measured, its fixed layout width, or else its
     * own measured size, is used.
     */
    private int calculateEdgeSpace(View view, RecyclerView parent) {
        int width = view.getMeasuredWidth();
        if (width == 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.width > 0) {
                return (parent.getWidth() - lp.width) / 2;
            }
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            width = view.getMeasuredWidth();
        }
        return (parent.getWidth() - width) / 2;
    }

}
