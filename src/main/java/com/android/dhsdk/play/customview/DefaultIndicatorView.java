/*
 * Page indicator pinned to a 24dp strip at the bottom of the play window. With 0 or 1 pages it is
 * hidden. Below 8 pages it uses PageIndicatorView with the page count and selected index. From 8
 * pages up it uses a text such as "3/10". onPageChange drives it, reading the page count from the
 * PlayWindow rather than from its totalPageCount argument.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.dhsdk.play.R;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

/**
 * 默认的指示器
 */
public class DefaultIndicatorView extends SimpleCustomBaseView {

    public static final String CUSTOM_VIEW_INDICATOR = "custom_view_default_indicator";

    /**
     * Despite the name, this threshold is compared with the page count in showIndicator, not with
     * a window count.
     */
    public static final int WINDOW_COUNT_TO_SHOW_TEXT = 8;

    protected View indicatorLayout;
    protected PageIndicatorView pageIndicatorView;
    protected TextView textIndicator;

    private int pageCount;
    private int pageIndex;
    private PlayWindow playWindow;
    private int winCountPerPage;
    private boolean maximizeWindow;

    public DefaultIndicatorView(Context context, PlayWindow playWindow) {
        super(context);
        this.playWindow = playWindow;
        init(context);
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_PLAY_WINDOW;
    }

    @Override
    public void onPlayWindowInitialized(PlayWindowMode playWindowMode, final DHPlayerRecyclerView playerRecyclerView) {
        super.onPlayWindowInitialized(playWindowMode, playerRecyclerView);
        // A null mode keeps the previously stored window count.
        if(playWindowMode != null){
            winCountPerPage = playWindowMode.getWinCount();
        }
    }

    @Override
    public void onPageChange(int curPage, int totalPageCount, int splitNumber) {
        super.onPageChange(curPage, totalPageCount, splitNumber);
        // A null playWindow yields 0 pages, which hides the indicator.
        int pageCount = playWindow != null ? playWindow.getPageCount() : 0;
        pageIndex = curPage;
        showIndicator(curPage, pageCount);
    }

    private void showIndicator(int curPage, int pageCount){
        // Exactly one of the two indicator widgets is made visible, and the other is set GONE so
        // they never overlap.
        if (pageCount == 1 || pageCount == 0) {
            hide();
        } else {
            if(pageCount >= WINDOW_COUNT_TO_SHOW_TEXT){
                // curPage is zero-based and shown one-based. Example: curPage 2 with 10 pages
                // gives "3/10".
                String text = (curPage + 1) + "/" + (pageCount);
                if(pageIndicatorView != null){
                    pageIndicatorView.setVisibility(GONE);
                }
                if(textIndicator != null){
                    textIndicator.setText(text);
                    textIndicator.setVisibility(VISIBLE);
                }
                show();
            } else {
                if(textIndicator != null){
                    textIndicator.setVisibility(GONE);
                }
                if(pageIndicatorView != null){
                    pageIndicatorView.setVisibility(VISIBLE);
                    // Example: 5 pages with curPage 2 sets count 5 and selected index 2.
                    pageIndicatorView.setCount(pageCount);
                    pageIndicatorView.setSelectedIndex(curPage);
                }
                show();
            }
        }
    }

    private void init(Context context){
        indicatorLayout = LayoutInflater.from(context).inflate(R.layout.play_com_customview_default_indicator, null);
        textIndicator = indicatorLayout.findViewById(R.id.tvTextIndicator);
        pageIndicatorView = indicatorLayout.findViewById(R.id.page_indicator);

        // The strip height is 24dp, converted to pixels through CommonUtils.dip2px; the width
        // matches the parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 24));
        layoutParams.gravity = Gravity.BOTTOM;
        addView(indicatorLayout, layoutParams);
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_INDICATOR;
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
