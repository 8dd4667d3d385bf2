/*
 * A LinearLayoutManager subclass that also carries the IPlayerLayoutManager interface; its
 * constructors forward their arguments unchanged. The layout strategy creates it for list modes 0
 * and 1.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.dhsdk.play.windowcomponent.IPlayerLayoutManager;

public class DHPlayerLinearLayoutManager extends LinearLayoutManager implements IPlayerLayoutManager {
    public DHPlayerLinearLayoutManager(Context context) {
        super(context);
    }

    public DHPlayerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DHPlayerLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
