/*
 * Builds the failure overlay for one play window: a centred refresh button with an optional
 * message over a configurable background, added in the hidden state. Its type is
 * IN_SURFACE_WINDOW, so show in the base class attaches it to the cell's main or child play
 * window. It appears when a play status callback reports timeout, network abort, play failure or
 * unknown status for its own window and play flag. It hides again when play is requested for that
 * window, and a click on the button is passed to the listener with the bound window index.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dhsdk.play.R;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

/**
 * 功能描述：视频播放失败自定义组件
 */
public class PlayFailedCustomView extends SimpleCustomBaseView {

    private final LinearLayout llRefresh;
    private final ImageView ivRefresh;
    private final TextView tvFailed;

    private OnPlayFailedCustomViewListener playFailedCustomViewListener;
    private IPlayGlobalConfigGet playGlobalConfigGet;

    public static final String CUSTOM_VIEW_PLAY_FAILED = "custom_view_play_failed";

    @Override
    public String getKey() {
        return CUSTOM_VIEW_PLAY_FAILED;
    }

    // 新建播放失败的自定义组件，依赖播放窗口的资源文件
    public PlayFailedCustomView(Context context, PlayWindowResource resource) {
        super(context);

        // 设置背景
        if (resource != null && resource.getPlayFailedBackground() != 0) {
            // The background is chosen in order: the resource's drawable if its id is non-zero,
            // else its colour if non-zero, else black. A null resource, or a colour value of 0,
            // therefore ends up black.
            setBackgroundResource(resource.getPlayFailedBackground());
        } else if (resource != null && resource.getPlayFailedBackgroundColor() != 0) {
            setBackgroundColor(resource.getPlayFailedBackgroundColor());
        } else {
            setBackgroundColor(Color.BLACK);
        }

        llRefresh = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.play_com_default_play_failed,
                null);

        // 刷新按钮
        ivRefresh = llRefresh.findViewById(R.id.iv_refresh);

        // A zero icon id keeps the refresh image that comes with the inflated layout.
        if (resource != null && resource.getPlayFailedIcon() != 0) {
            ivRefresh.setBackgroundResource(resource.getPlayFailedIcon());
        }

        // 播放失败文字
        tvFailed = llRefresh.findViewById(R.id.tv_failed);
        // The message stays hidden unless the resource supplies non-empty text; setHelpBtnText can
        // set and show it later.
        tvFailed.setVisibility(GONE);
        if (resource != null && !TextUtils.isEmpty(resource.getPlayFailedText())) {
            tvFailed.setVisibility(VISIBLE);
            tvFailed.setText(resource.getPlayFailedText());
        }

        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playFailedCustomViewListener != null) {
                    // playerWindowInfo is the value the base class stores in onCellWindowBound, so
                    // the reported index is the window this view is bound to when the click
                    // happens.
                    playFailedCustomViewListener.onRefreshBtnClick(view, playerWindowInfo.getWinIndex());
                }
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(llRefresh, params);

        // The overlay starts hidden, so it only appears after a matching failure status.
        hide();
    }

    /**
     * 设置失败提示文字并显示
     *
     * @param helpText 提示文字
     */
    public void setHelpBtnText(String helpText) {
        tvFailed.setText(helpText);
        tvFailed.setVisibility(VISIBLE);
    }

    @Override
    public void onAdded() {
        super.onAdded();
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_SURFACE_WINDOW;
    }

    @Override
    public int getIndex() {
        return 6;
    }

    @Override
    public void onPlayStatusCallback(int winIndex, int playFlag, PlayStatusType playStatus) {
        super.onPlayStatusCallback(winIndex, playFlag, playStatus);
        // Only these four statuses show the overlay, and any other status leaves its visibility
        // unchanged. checkWinIndexHit stops events for other windows, or for the other of main and
        // child, from showing it.
        if (playStatus == PlayStatusType.eStatusTimeOut
                || playStatus == PlayStatusType.eNetworkAbort
                || playStatus == PlayStatusType.ePlayFailed
                || playStatus == PlayStatusType.eStatusUnknown) {
            if (checkWinIndexHit(winIndex, playFlag)) {
                show();
            }
        }
    }

    @Override
    public void onRequestPlay(int winIndex, int playFlag) {
        super.onRequestPlay(winIndex, playFlag);
        // A new play request for this window and play flag clears the failure overlay.
        if (checkWinIndexHit(winIndex, playFlag)) {
            hide();
        }
    }

    /**
     * 设置刷新按钮图片
     *
     * @param bitmap 刷新按钮图片
     */
    public void setRefreshImage(Bitmap bitmap) {
        // The bitmap replaces the refresh view's background, which is also where the constructor
        // puts the resource icon.
        if (ivRefresh != null) {
            ivRefresh.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    public OnPlayFailedCustomViewListener getPlayFailedCustomViewListener() {
        return playFailedCustomViewListener;
    }

    public void setPlayFailedCustomViewListener(OnPlayFailedCustomViewListener l) {
        this.playFailedCustomViewListener = l;
    }

    public IPlayGlobalConfigGet getPlayGlobalConfigGet() {
        return playGlobalConfigGet;
    }

    public void setPlayGlobalConfigGet(IPlayGlobalConfigGet getor) {
        playGlobalConfigGet = getor;
    }

    public interface OnPlayFailedCustomViewListener {
        /**
         * 点击播放失败的刷新按钮
         *
         * @param view     播放失败自定义控件
         * @param winIndex 播放窗口索引
         */
        void onRefreshBtnClick(View view, int winIndex);
    }
}
