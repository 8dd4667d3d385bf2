/*
 * Wraps a child that scrolls sideways, so that a horizontally paging parent does not take over its
 * drags.
 */
package com.galtedex.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 放在可左右翻页的容器里的包裹层：按下后不让外层翻页拦截，横向拖动交给里面的控件（如时间轴）
 */
public class ViewPageSideSlideCompat extends FrameLayout {

    public ViewPageSideSlideCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // The framework clears this request when a new gesture starts, so it has to be
            // repeated on each ACTION_DOWN.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
