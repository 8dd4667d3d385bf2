/*
 * A GridLayoutManager subclass that also carries the IPlayerLayoutManager interface; its
 * constructors pass their arguments straight to GridLayoutManager. The layout strategy creates it
 * for grid modes 2 and 3.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.dhsdk.play.windowcomponent.IPlayerLayoutManager;

public class DHPlayerGridLayoutManager extends GridLayoutManager implements IPlayerLayoutManager {
    /**
     * Used by the layout strategy when a mode reports a span count of 0.
     */
    public static final int DEFAULT_SPAN_COUNT = 2;

    public DHPlayerGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DHPlayerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DHPlayerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
