/*
 * Turns a finished horizontal swipe on a cell window into a page change. A Left direction asks the
 * play window's manager for the next page, and Right asks for the previous page. Every other
 * callback does nothing and returns false, and isMoving always reports false.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.MotionEvent;

import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

public class WindowMoveDefault implements IWindowMove {

	/**
	 * Set only by initWindowMove. It is null before that call, so a Left or Right onCellMoveEnd
	 * must come after initWindowMove.
	 */
	PlayWindow mPlayWin;

	@Override
	public boolean onCellDown(CellWindow window, MotionEvent motionEvent) {
		return false;
	}

	@Override
	public boolean onCellMoving(CellWindow window, MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY, Direction direction) {
		return false;
	}

	@Override
	public boolean onCellMoveEnd(CellWindow window, MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY, Direction direction, boolean bDealResult) {
		// Up, Down, the diagonals and a null direction fall through without a page change.
		if (direction == Direction.Left) {
			mPlayWin.getPlayWindowManager().doNextPageTask();
		} else if (direction == Direction.Right) {
			mPlayWin.getPlayWindowManager().doPrePageTask();
		}
		return false;
	}

	@Override
	public void initWindowMove(PlayWindow playWin) {
		this.mPlayWin = playWin;
	}

	@Override
	public boolean isMoving() {
		return false;
	}

}
