/*
 * Vertical container that lines up the left titles of its HDMultiItemView children by widening
 * every non-empty title to the widest one. Each measure restores the titles' saved widths,
 * measures, sets the titles to the measured maximum, then measures again so the rows use the
 * shared width. Original layout widths are kept in a weak map keyed by title view, so a title
 * removed from the hierarchy is not kept alive by this map.
 */
package com.talberel.huadesign.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberel.huadesign.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class HDMultiItemContainer extends LinearLayout {

    /**
     * Holds each title's layout width from before it was first overwritten; only the first value
     * per view is stored, so later passes never record an already widened width as the original.
     */
    private final Map<View, Integer> originalTitleWidths = new WeakHashMap<>();

    public HDMultiItemContainer(Context context) {
        this(context, null);
    }

    public HDMultiItemContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDMultiItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (Map.Entry<View, Integer> entry : originalTitleWidths.entrySet()) {
            // Putting the original widths back before the first pass lets a title shrink again
            // after its text gets shorter; without this the widest width from an earlier pass
            // would stick.
            entry.getKey().getLayoutParams().width = entry.getValue();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustLeftWidth();
        // The second pass is needed because the widths set in adjustLeftWidth only take effect
        // when the children are measured again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 调整左边文字的长度，让左边的title对齐
     */
    private void adjustLeftWidth() {
        List<View> titleViewList = new ArrayList<>();
        // MIN_VALUE means no title was found; with no matching children the check below skips all
        // widening.
        int maxWidth = Integer.MIN_VALUE;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof HDMultiItemView) {
                View container = child.findViewById(R.id.container);
                if (container == null) {
                    continue;
                }
                View tvTitle = container.findViewById(R.id.tv_title);
                if (tvTitle == null) {
                    continue;
                }
                // Reads the width from the first measure pass, which runs with the titles' own
                // widths restored, so the maximum follows the current text.
                int width = tvTitle.getMeasuredWidth();
                if (width > maxWidth) {
                    maxWidth = width;
                }
                titleViewList.add(tvTitle);
            }
        }
        if (maxWidth != Integer.MIN_VALUE) {
            for (View tvTitle : titleViewList) {
                // Empty titles still count toward the maximum but keep their own width, so a row
                // without a title is not padded out to the shared width.
                if (tvTitle instanceof TextView && TextUtils.isEmpty(((TextView) tvTitle).getText())) {
                    continue;
                }
                ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
                if (!originalTitleWidths.containsKey(tvTitle)) {
                    originalTitleWidths.put(tvTitle, layoutParams.width);
                }
                // E.g. titles measured at 80 and 120 pixels both get width 120, which the second
                // measure pass then applies.
                layoutParams.width = maxWidth;
            }
        }
    }
}
