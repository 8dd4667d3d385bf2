/*
 * Tracks a two-finger pinch over a CellWindow and turns it into zoom callbacks on an ICellWinow
 * listener. A second pointer landing on a resolvable play window starts ZOOM mode and records the
 * finger spacing. Each move reports the incremental scale since the last move. Lifting a finger or
 * cancelling ends the gesture, and the mode and target window are then cleared.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.listener.ICellWinow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellPlayWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

public class CellWindowZoomDeal {
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	/**
	 * Only NONE and ZOOM are ever assigned here; getMode lets callers see whether a pinch is
	 * active.
	 */
	int mode = NONE;

	ICellWinow mListener;
	CellWindow cellWindow;

	/**
	 * zoomStartdis is the spacing when the pinch began, zoomEnddis the latest spacing, and
	 * currentScale the cumulative ratio last reported.
	 */
	float zoomStartdis = 0;
	float zoomEnddis = 0;
	float currentScale = 1;

	CellPlayWindow currentCellPlayWindow;

	public int getMode() {
		return mode;
	}

	public CellWindowZoomDeal(ICellWinow l, CellWindow cellWindow) {
		mListener = l;
		this.cellWindow = cellWindow;
	}

	/**
	 * Distance between pointers 0 and 1; pointers at (0,0) and (30,40) give 50. This requires at
	 * least two pointers.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Returns true when the event was consumed by the zoom logic; otherwise the caller may handle
	 * it.
	 */
	public boolean dealZoomMode(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			CellPlayWindow temp = null;

			if (cellWindow != null) {
				temp = cellWindow.geCellPlayWindowByTouchEvent(event);
			}

			// A zoom starts only with two or more pointers, a play window under the touch, and a
			// touch that is not inside a small window.
			if (event.getPointerCount() > 1 && cellWindow != null && !cellWindow.isZoomInSmallWindow(event) && temp != null) {
				currentCellPlayWindow = temp;
				zoomStartdis = spacing(event);
				// zoomEnddis is reset so that a release with no move in between reports 0 (no
				// zoom).
				zoomEnddis = 0;
				mode = ZOOM;

				mListener.onZoomBegin(currentCellPlayWindow);
				return true;
			} else {
				return false;
			}
		case MotionEvent.ACTION_POINTER_DOWN:
			CellPlayWindow temp2 = null;

			if (cellWindow != null) {
				temp2 = cellWindow.geCellPlayWindowByTouchEvent(event);
			}

			if (event.getPointerCount() > 1 && cellWindow != null && !cellWindow.isZoomInSmallWindow(event) && temp2 != null) {
				currentCellPlayWindow = temp2;
				zoomStartdis = spacing(event);
				zoomEnddis = 0;
				mode = ZOOM;

				mListener.onZoomBegin(currentCellPlayWindow);
				return true;
			} else {
				return false;
			}

		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			if (mode == ZOOM && currentCellPlayWindow != null) {
				// 2: zoomed in, 0: no zoom
				if (zoomEnddis > zoomStartdis) {
					mListener.onZoomEnd(currentCellPlayWindow, 2);
				} else {
					mListener.onZoomEnd(currentCellPlayWindow, 0);
				}
				// The scale is reset so the next pinch reports steps from 1 again.
				currentScale = 1;
				mode = NONE;
				currentCellPlayWindow = null;
				return true;
			} else {
				return false;
			}
		case MotionEvent.ACTION_MOVE:
			// If only one finger remains during a zoom, the zoom is ended with result 0.
			if (event.getPointerCount() == 1 && mode == ZOOM && currentCellPlayWindow != null) {

				mListener.onZoomEnd(currentCellPlayWindow, 0);
				mode = NONE;
				currentCellPlayWindow = null;
				return true;
			} else if (mode == ZOOM && currentCellPlayWindow != null) {

				zoomEnddis = spacing(event);

				// The step s is the ratio since the previous move, so the product of the steps
				// equals the total. A start of 100 then moves to 150 and 180 give s = 1.5, then
				// 1.8/1.5 = 1.2.
				float proportion = zoomEnddis / zoomStartdis;

				float s = proportion / currentScale;
				mListener.onDoingZoom(currentCellPlayWindow, s);
				currentScale = proportion;
				return true;
			} else {
				return false;
			}
		default:
			return false;
		}
	}
}
