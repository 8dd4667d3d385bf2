/*
 * Callbacks for dragging a PlayWindow toward a delete area: showing and hiding that area,
 * reporting the window's moves with x and y, attaching it to or detaching it from its parent, and
 * removing a window by index.
 */
package com.android.dhsdk.play.windowcomponent.listener;

import android.view.View;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

public interface IDeleteViewListener {
    // 隐藏删除View
    boolean onHideDeleteView(PlayWindow playWindow, View ev, int x, int y);

    // 显示删除View
    void onShowDeleteView(PlayWindow playWindow, View ev);

    // 正在移动窗口
    void onMovingWindow(PlayWindow playWindow, View ev, int x, int y);

    // 将PlayWindow添加至parent
    void onAttachToParent(PlayWindow playWindow, View ev);

    // 从parent中cancel掉playWindow
    void onDetachToParent(PlayWindow playWindow);

    // 删除对应windowIndex的窗口
    void onRemoveWindow(int windowIndex);
}
