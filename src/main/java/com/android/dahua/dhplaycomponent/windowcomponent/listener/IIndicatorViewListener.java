/*
 * Callbacks that let a client attach, refresh and detach an indicator view on a PlayWindow and
 * react to configuration changes.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.content.res.Configuration;
import android.view.View;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

public interface IIndicatorViewListener {

	void refreshIndicator(PlayWindow playwin, View indicatorView);

	void onAttachToParent(PlayWindow playwin, View indicatorView);

	void onDetachToPatent(PlayWindow playwin);

	void onConfigChanged(PlayWindow playwin, Configuration newConfig);
}
