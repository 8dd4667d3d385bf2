/*
 * Builds its two TextViews in code rather than from a layout: one start-aligned and one
 * end-aligned, each as tall as the bar and centred vertically. XML can set only the left text,
 * through bar_leftText. The right text, its colour and its end-side drawable are changed through
 * setters that return this, so calls can be chained. The @StringRes and @DrawableRes overloads
 * resolve the resource and then delegate.
 */
package com.galtedex.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.galtedex.my.R;

/**
 * One row of a settings list: a title on the left, a value (and an optional arrow or icon) on the
 * right.
 */
public class SettingBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        // Passes null attrs, so obtainStyledAttributes finds no bar_leftText, getString returns
        // null and the left text starts empty.
        this(context, null);
    }

    public SettingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL | Gravity.END));
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        mLeftView.setText(array.getString(R.styleable.SettingBar_bar_leftText));
        // Recycled right after the single read, because a TypedArray must not be held once it has
        // been read.
        array.recycle();
    }

    public SettingBar setLeftText(@StringRes int id) {
        // An unknown id makes getString throw Resources.NotFoundException before the view changes.
        return setLeftText(getContext().getString(id));
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public CharSequence getLeftText() {
        return mLeftView.getText();
    }

    public SettingBar setRightText(@StringRes int id) {
        return setRightText(getContext().getString(id));
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }

    public SettingBar setRightTextColor(int color) {
        mRightView.setTextColor(color);
        return this;
    }

    public SettingBar setRightDrawable(@DrawableRes int id) {
        return setRightDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    /** A null drawable removes the right icon. */
    public SettingBar setRightDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds it is given, so they are set to the
            // intrinsic size here; a drawable with empty bounds would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // The start, top and bottom slots are passed null, so this call also clears any drawables
        // there.
        mRightView.setCompoundDrawables(null, null, drawable, null);
        return this;
    }
}
