package com.galtedex.core.ui.playback;

import android.view.View;

/**
 * Single channel for every seekbar event, told apart by the touchType string.
 */
public interface OnPlaybackDateChangeListener {


    /**
     * label     seekbar事件
     *
     * @param touchType 详情看{@link TimeRulerView.OnDateSeekBarChangeListener}
     */
    void sendTouchEvent(View rctVideoPlayBackSeekBar, String touchType, int curValue);
}
