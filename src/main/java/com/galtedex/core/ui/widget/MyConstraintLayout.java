/*
 * A ConstraintLayout with only the (Context, AttributeSet) constructor that layout inflation
 * calls; it adds no behaviour.
 */
package com.galtedex.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 页面根布局用的 ConstraintLayout
 */
public class MyConstraintLayout extends ConstraintLayout {

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
