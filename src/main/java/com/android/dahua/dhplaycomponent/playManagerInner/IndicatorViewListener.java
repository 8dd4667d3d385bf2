/*
 * Shows which page of a paged PlayWindow is current: a row of dots for small page counts, and
 * "current/total" text once there are eight pages or more. onAttachToParent binds the view, builds
 * the dots and adds the view at the window bottom. refreshIndicator rebuilds the dots when the
 * page count changes, then updates visibility and selection. onDetachToPatent removes the view and
 * drops the cached references shared by these calls.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.listener.IIndicatorViewListener;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.android.dhplayersdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 窗格指示器
 */

public class IndicatorViewListener implements IIndicatorViewListener {
    /**
     * Page count at which dots give way to text: 7 pages show dots, 8 show text.
     */
    public static final int WINDOW_COUNT_TO_SHOW_TEXT = 8;
    protected View mIndicatorLayout;
    protected TextView mTextIndicator;
    protected LinearLayout llDotContainer;
    protected List<ImageView> mTips = new ArrayList<>();

    @Override
    public void onAttachToParent(PlayWindow window, View indicatorView) {
        // Views are looked up before refreshIndicator so the new dots can join the container. In
        // the reverse order they would be created but never attached.
        initView(indicatorView);
        refreshIndicator(window, indicatorView);
        // Adds the view only when it has no parent yet, spanning the full width at the bottom of
        // the window.
        if (indicatorView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            window.addView(indicatorView, params);
        }
    }

    @Override
    public void onDetachToPatent(PlayWindow window) {
        // Removal happens only when this window is the view's current parent. Clearing mTips makes
        // the next refresh rebuild the dots from scratch.
        if (window != null && mIndicatorLayout != null && mIndicatorLayout.getParent() == window) {
            window.removeView(mIndicatorLayout);
        }
        mTips.clear();
        mIndicatorLayout = null;
        mTextIndicator = null;
        llDotContainer = null;
    }

    private void switchPageTips(PlayWindow window) {
        if (window == null) {
            return;
        }
        int curIndex = window.getCurrentPage();
        int pageSize = window.getPageCount();

        if (pageSize == 1) {
            if (llDotContainer != null) {
                llDotContainer.setVisibility(View.GONE);
            }
            if (mTextIndicator != null) {
                mTextIndicator.setVisibility(View.GONE);
            }
        } else if (pageSize >= WINDOW_COUNT_TO_SHOW_TEXT) {
            // Pages are zero-based, so page index 2 of 10 reads "3/10".
            String indicatorText = String.valueOf(curIndex + 1) + "/" + String.valueOf(pageSize);

            if (llDotContainer != null) {
                llDotContainer.setVisibility(View.GONE);
            }
            if (mTextIndicator != null) {
                mTextIndicator.setText(indicatorText);
                mTextIndicator.setVisibility(View.VISIBLE);
                mTextIndicator.bringToFront();
            }
        } else {
            if (mTextIndicator != null) {
                mTextIndicator.setVisibility(View.GONE);
            }
            if (llDotContainer != null) {
                llDotContainer.setVisibility(View.VISIBLE);
                llDotContainer.bringToFront();
            }
            // Other counts show dots, with the one at curIndex selected and the rest cleared.
            setCurrentTip(curIndex);
        }
    }

    private void setCurrentTip(int index) {
        for (int i = 0; i < mTips.size(); i++) {
            if (i == index) {
                mTips.get(index).setSelected(true);
            } else {
                mTips.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void refreshIndicator(PlayWindow window, View indicatorView) {
        // A null window counts as one page. switchPageTips then returns early, so only the dot
        // list is prepared.
        int pageSize = window == null ? 1 : window.getPageCount();

        // Dots are rebuilt only when the page count differs from the cached list, so a page change
        // alone just moves the selection.
        if (pageSize != mTips.size()) {
            if (llDotContainer != null) {
                llDotContainer.removeAllViews();
            }
            mTips.clear();
            for (int i = 0; i < pageSize; i++) {
                ImageView imageView = new ImageView(indicatorView.getContext());
                // Sizes are raw pixels: 16 by 16 dots with 6 pixels on each side.
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(16, 16));
                imageView.setBackgroundResource(getBackgroundRes());

                imageView.setSelected(i == 0);
                this.mTips.add(imageView);

                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                margin.leftMargin = 6;
                margin.rightMargin = 6;
                if (llDotContainer != null) {
                    llDotContainer.addView(imageView, margin);
                }
            }
        }
        switchPageTips(window);
    }

    /**
     * Subclasses can override this to supply a different dot drawable.
     */
    protected int getBackgroundRes() {
        return R.drawable.play_com_icon_indicator_item_sel;
    }

    private void initView(View indicatorView) {
        mIndicatorLayout = indicatorView;

        mTextIndicator = indicatorView.findViewById(R.id.tvTextIndicator);
        llDotContainer = indicatorView.findViewById(R.id.llDotContainer);
    }

    @Override
    public void onConfigChanged(PlayWindow window, Configuration newConfig) {
    }
}
