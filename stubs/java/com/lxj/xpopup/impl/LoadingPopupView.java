// Stand-in for XPopup 2.x (com.lxj.xpopup): centred loading indicator with an optional title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public enum Style { Spinner, ProgressBar }

    /**
     * setStyle stores this but nothing here reads it, so every style shows the same ProgressBar,
     * unlike the library.
     */
    private Style style = Style.Spinner;
    private Drawable indeterminateDrawable;
    private CharSequence title;
    private ProgressBar progressBar;
    private TextView tvTitle;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setStyle(Style style) {
        this.style = style;
        return this;
    }

    public LoadingPopupView setIndeterminateDrawable(Drawable drawable) {
        this.indeterminateDrawable = drawable;
        if (progressBar != null && drawable != null) progressBar.setIndeterminateDrawable(drawable);
        return this;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (centerPopupContainer.getChildCount() > 0) return;
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        if (indeterminateDrawable != null) progressBar.setIndeterminateDrawable(indeterminateDrawable);
        tvTitle = new TextView(getContext());
        box.addView(progressBar);
        box.addView(tvTitle);
        centerPopupContainer.addView(box);
        setTitle(title);
    }

}
