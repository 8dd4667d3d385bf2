package com.android.dhsdk.play.windowcomponent.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 分割窗口布局
 */

public interface IWindow {

    // 获取窗口刷新按钮
    ImageView getRefreshImageView();

    // 获取刷新View
    View getRefreshView();

    // 获取打开View
    ImageView getOpenView();

    // 获取ProgressBar
    View getProgressBar();

    // 设置ProgressBar
    void setProgressBar(View view);

    // 获取回放按钮View
    ImageView getReplayView();

    // 显示回放的图标
    void showReplayBtn();

    // 隐藏回放按钮
    void hideReplayBtn();

    // 设置画面大小
    void setStreamSize(int width, int height);

    // 设置窗口图片
    void setWindowImage(Bitmap bitmap);

}
