package com.ralrevel.play.util;

import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * 拖动辅助类：DragConstraintLayout 用它拦截、处理触摸并让被拖动的 View 平滑归位，
 * 拖动逻辑交给 androidx 的 ViewDragHelper。
 */
public class CustomViewDragHelper {

    private final ViewDragHelper helper;

    private CustomViewDragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public static CustomViewDragHelper create(@NonNull ViewGroup forParent, @NonNull ViewDragHelper.Callback cb) {
        return new CustomViewDragHelper(ViewDragHelper.create(forParent, cb));
    }

    public boolean shouldInterceptTouchEvent(@NonNull MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouchEvent(@NonNull MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }
}
