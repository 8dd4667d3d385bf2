/*
 * Callbacks for a delete view shown on a PlayWindow. They cover attaching and detaching it,
 * showing it, following a window dragged over it, hiding it with a boolean result, and removing
 * windows from a start index.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.View;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

public interface IDeleteViewListener {

	void onAttachToParent(PlayWindow playwin, View deleteView);

	void onDetachToParent(PlayWindow playwin);

	void onShowDeleteView(PlayWindow playwin, View deleteView);

	void onMovingWindow(PlayWindow playwin, View deleteView, int initW, int initH);
	
	/**
	 * 
	 * @param playwin
	 * @param deleteView
	 * @param initW 应用指定的删除的window
	 * @param initH
	 * @return
	 */
	boolean onHideDeleteView(PlayWindow playwin, View deleteView, int initW, int initH);
	
	void onRemoveWindow(int startIndex);
}
