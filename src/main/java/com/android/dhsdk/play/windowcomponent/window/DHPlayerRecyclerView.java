/*
 * A RecyclerView subclass that adds one settable WindowGestureManager reference, so code holding
 * the view can reach the gesture manager through it.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.windowcomponent.WindowGestureManager;

/**
 * The RecyclerView of the play window, holding one {@link CellWindow} per window info.
 */
public class DHPlayerRecyclerView extends RecyclerView {
    /**
     * Null until setWindowGestureManager is called, and the getter returns it as is.
     */
    private WindowGestureManager windowGestureManager;

    public DHPlayerRecyclerView(Context context) {
        super(context);
    }

    public void setWindowGestureManager(WindowGestureManager windowGestureManager) {
        this.windowGestureManager = windowGestureManager;
    }

    public WindowGestureManager getWindowGestureManager() {
        return windowGestureManager;
    }
}
