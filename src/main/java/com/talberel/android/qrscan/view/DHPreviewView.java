/*
 * FrameLayout wrapper that builds a CameraX PreviewView filling its whole area and hands it out
 * through getTargetView, so callers can bind a camera preview to it. Every constructor runs init,
 * so the inner view exists as soon as construction ends.
 */
package com.talberel.android.qrscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

/**
 * @"description" 用于显示相机预览的预览视图
 **/
public class DHPreviewView extends FrameLayout {
    /**
     * Non-null once any constructor has returned.
     */
    PreviewView previewView;

    public DHPreviewView(Context context) {
        super(context);
        init();
    }

    public DHPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DHPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DHPreviewView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    /**
     * 获取 PreviewView View
     */
    public PreviewView getTargetView() {
        return previewView;
    }

    /**
     * 初始化
     */
    private void init() {
        // The null check keeps the preview from being added twice if init runs again.
        if (previewView == null) {
            previewView = new PreviewView(getContext());
            previewView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Index 0 keeps the preview at the bottom of the drawing order, so children added
            // later draw over it.
            addView(previewView, 0);
        }
    }
}
