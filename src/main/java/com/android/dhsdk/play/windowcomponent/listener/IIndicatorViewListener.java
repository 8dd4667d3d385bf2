/*
 * Callbacks that attach a PlayWindow to its parent or detach it, refresh its indicator view and
 * react to configuration changes.
 */
package com.android.dhsdk.play.windowcomponent.listener;

import android.content.res.Configuration;
import android.view.View;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

public interface IIndicatorViewListener {
    // 将PlayWindow添加至parent
    void onAttachToParent(PlayWindow playWindow, View ev);

    // 从parent中cancel掉playWindow
    void onDetachToPatent(PlayWindow playWindow);

    // 刷新指示器
    void refreshIndicator(PlayWindow playWindow, View ev);

    /**
     * Passes the new Configuration together with the window it applies to.
     */
    void onConfigChanged(final PlayWindow playWindow, Configuration newConfig);
}
