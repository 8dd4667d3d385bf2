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
}
