/*
 * Shows toasts through one guarded helper: the short, long and resource-id variants all pass
 * through showText, while showCustomText builds its own toast so it can centre it. Each toast is
 * made on the application context rather than the caller's context.
 */
package com.galtedex.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts on the application context; empty texts and a null context show nothing.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showText(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }

    public static void showShortText(Context context, String text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortText(Context context, int resId) {
        if (context == null) return;
        // The null check has to come before getString, which would otherwise throw on a null
        // context; an unknown id makes getString throw.
        showText(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongText(Context context, String text) {
        showText(context, text, Toast.LENGTH_LONG);
    }

    /** A short toast in the middle of the screen. */
    public static void showCustomText(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        // Centres the toast with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
