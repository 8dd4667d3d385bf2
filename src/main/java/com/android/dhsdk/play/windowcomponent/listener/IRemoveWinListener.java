/*
 * A single callback asking for the window at a given index to be removed.
 */
package com.android.dhsdk.play.windowcomponent.listener;

public interface IRemoveWinListener {
    // 删除对应windowIndex的窗口
    void onRemoveWindow(int windowIndex);
}
