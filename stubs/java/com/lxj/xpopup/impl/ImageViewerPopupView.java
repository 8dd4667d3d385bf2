// Stand-in for XPopup 2.x (com.lxj.xpopup): full-window image viewer; shows one image at a time, paged by tap, with an "i/n" indicator.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls = new ArrayList<>();
    private int position;
    private final XPopupImageLoader imageLoader;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    /**
     * Kept but never read here, so there is no open or close transition from the source view as
     * the library gives.
     */
    private final ImageView srcView;
    private boolean isShowIndicator = true;
    /**
     * Stored only: no save button is ever shown here, unlike the library.
     */
    private boolean isShowSaveButton = true;
    private final PhotoView photoView;
    private final TextView tvIndicator;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<Object> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        if (urls != null) this.urls.addAll(urls);
        this.position = position;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.BLACK);
        photoView = new PhotoView(context);
        box.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndicator = new TextView(context);
        tvIndicator.setTextColor(Color.WHITE);
        box.addView(tvIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap pages to the next image when there are several and dismisses only when there is
        // one; the library pages by swiping and dismisses on tap.
        photoView.setOnClickListener(v -> {
            if (this.urls.size() > 1) {
                this.position = (this.position + 1) % this.urls.size();
                bindCurrent();
            } else {
                dismiss();
            }
        });
    }

    public ImageViewerPopupView isShowIndicator(boolean isShow) {
        this.isShowIndicator = isShow;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShow) {
        this.isShowSaveButton = isShow;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bindCurrent();
    }

    private void bindCurrent() {
        if (urls.isEmpty()) return;
        if (position < 0 || position >= urls.size()) position = 0;
        if (imageLoader != null) imageLoader.loadImage(position, urls.get(position), photoView);
        tvIndicator.setText((position + 1) + "/" + urls.size());
        tvIndicator.setVisibility(isShowIndicator && urls.size() > 1 ? VISIBLE : GONE);
        if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(this, position);
    }
}
