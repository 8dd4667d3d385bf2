// Stand-in for EasyFloat (com.lzf.easyfloat): app-level floating windows; here the one float view an activity may hold.
package com.lzf.easyfloat;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class EasyFloat {
    private static WeakReference<View> floatView = new WeakReference<>(null);

    /** Whether a float view is attached and visible. */
    public static boolean isShow() {
        View v = floatView.get();
        return v != null && v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE;
    }

    /** Removes the float view, if any. */
    public static void dismiss() {
        View v = floatView.get();
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        floatView = new WeakReference<>(null);
    }

    /** Starts a float window on the activity. */
    public static Builder with(android.app.Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final android.app.Activity activity;
        private View layout;

        Builder(android.app.Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(View layout) {
            this.layout = layout;
            return this;
        }

        /** Adds the layout over the activity's content, replacing the previous float view. */
        public void show() {
            dismiss();
            ((ViewGroup) activity.getWindow().getDecorView()).addView(layout);
            floatView = new WeakReference<>(layout);
        }
    }
}
