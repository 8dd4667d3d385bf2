/*
 * Reads gestures from a GestureDetector for one cell window and forwards them to an ICellWinow.
 * Two downs in quick succession become a double click. Single-finger scrolls are sorted into one
 * of eight directions and sent to PTZ fling callbacks, to EPTZ translate callbacks, or to a plain
 * cell move. doEndTask is called by the owner when the gesture ends, and it closes whichever mode
 * began. Paired begin/deal flags record that the window accepted a fling or translation, so later
 * scrolls continue it and its end is sent once. mDirection keeps the first direction found in a
 * gesture until doEndTask or a double click clears it.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.event.IWindowPolicy;

public class CellWindowGestureListener implements GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener {

	/**
	 * Minimum finger travel in pixels before getDirectionNew reports any direction.
	 */
	private static final int FLING_MIN_DISTANCE = 40;
	private static final int FLING_MIN_VELOCITY = 15;
	/**
	 * Slope bounds used only by the deprecated getDirection.
	 */
	private static final float MAX_TAN = 5.6f;
	private static final float MIN_TAN = 0.2f;

	private ICellWinow mCellWindow;

	private IWindowPolicy mPolicy;

	boolean bDealFlag = false;
	/**
	 * Each begin flag turns true only together with its deal flag, when the window accepts the
	 * begin call. onDown and the end handlers reset both flags.
	 */
	boolean bFlingBegin = false;
	boolean bFlingDealFlag = false;
	boolean bTranslateBegin = false;
	boolean bTranslateDealFlag = false;
	/**
	 * The first non-null direction of the current gesture; later scroll events do not overwrite
	 * it.
	 */
	Direction mDirection = null;

	// 最后一次单击的时间
	long mLastTime = 0;

	public CellWindowGestureListener(ICellWinow cellWindow, IWindowPolicy policy) {
		mCellWindow = cellWindow;
		this.mPolicy = policy;
	}

	@Override
	public boolean onDown(MotionEvent event) {

		// A new touch starts with no fling or translation running. mDirection is left alone here.
		bFlingBegin = false;
		bTranslateBegin = false;
		bFlingDealFlag = false;
		bTranslateDealFlag = false;
		mCellWindow.onCellMoveDown(event);
		// mLastTime of 0 means no earlier down is waiting. Two single-pointer downs less than 300
		// ms apart form a double click: downs at t and t+250 fire onDoubleClick, while t+350
		// becomes the new reference time. onScroll also clears mLastTime, so a drag between downs
		// breaks the pair.
		if (mLastTime == 0) {
			mLastTime = System.currentTimeMillis();
		} else {
			long tmpTime = System.currentTimeMillis();
			long offSet = tmpTime - mLastTime;
			if (offSet < 300 && event.getPointerCount() == 1) {
				mCellWindow.onDoubleClick();
				mLastTime = 0;
				mDirection = null;
				return true;
			} else {
				mLastTime = tmpTime;
			}
		}
		return false;
	}

	public void doTranslateEnd(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
			Direction direction) {
		if (bTranslateBegin && bTranslateDealFlag) {
			DHPlayerLog.debug("Window onTranslateEnd");
			// If the window does not take the end itself, it becomes a cell move end with
			// bDealResult true. The latched mDirection is passed, not the direction parameter.
			if (!mCellWindow.onTranslateEnd(direction)) {
				mCellWindow.onCellMoveEnd(e1, e2, distanceX, distanceY, mDirection, true);
			}
			bTranslateDealFlag = false;
			bTranslateBegin = false;
		}
	}

	/**
	 * 
	 * 处理拖动操作
	 * <p>
	 * Title: doTranslating
	 * <p>
	 * Description: 处理拖动操作
	 * 
	 * @param e1
	 *            事件1
	 * @param e2
	 *            事件2
	 * @param distanceY
	 *            拖动距离
	 * @return 是否处理
	 */
	public boolean doTranslating(Direction direction, MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// The window is asked once whether it takes the translation. If it refuses, this event
		// becomes a plain cell move, and the next scroll asks again because bTranslateBegin is
		// still false.
		if (!bTranslateBegin) {
			bTranslateDealFlag = mCellWindow.onTranslateBegin();
			if (bTranslateDealFlag) {
				DHPlayerLog.debug("Window onTranslateBegin");
				bTranslateBegin = true;
			} else {
				mCellWindow.onCellMoving(e1, e2, distanceX, distanceY, mDirection);
			}
		} else if (bTranslateBegin && bTranslateDealFlag) {
			// Later scrolls pass the finger's raw screen position.
			mCellWindow.onTranslate(e2.getRawX(), e2.getRawY());
		}
		return bTranslateDealFlag;
	}

	public boolean doFlinging(Direction direction, MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// No direction is known yet (travel under 40 px), so nothing is sent.
		if (null == direction) {
			return false;
		}
		// Same pattern as doTranslating: begin is offered with the direction, a refusal becomes a
		// plain cell move, and the next event asks again.
		if (!bFlingBegin) {
			bFlingDealFlag = mCellWindow.onFlingBegin(direction);
			if (bFlingDealFlag) {
				DHPlayerLog.debug("Window onFlingBegin " + direction);
				bFlingBegin = true;
			} else {
				mCellWindow.onCellMoving(e1, e2, distanceX, distanceY, mDirection);
			}
		} else if (bFlingBegin && bFlingDealFlag) {
			DHPlayerLog.debug("Window onFlinging " + direction);
			mCellWindow.onFlinging(direction);
		}
		return bFlingDealFlag;
	}

	public void doFlingEnd(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
			Direction direction) {
		if (bFlingBegin && bFlingDealFlag) {
			DHPlayerLog.debug("Window onFlingEnd " + direction);
			// An end the window does not take becomes a cell move end with bDealResult true.
			if (!mCellWindow.onFlingEnd(direction)) {
				mCellWindow.onCellMoveEnd(e1, e2, distanceX, distanceY, direction, true);
			}
			bFlingBegin = false;
			bFlingDealFlag = false;
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Always false; flings are built from scroll events in onScroll, not from this callback.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		// Only single-finger scrolls are handled. onScroll always returns false.
		if (e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1) {

			// A scroll cancels a pending double-click pair.
			mLastTime = 0;
			Direction tmpDir = getDirectionNew(e1, e2);
			if (null == mDirection && null != tmpDir) {
				mDirection = tmpDir;
			}
			// Sit position suppresses all forwarding here. PTZ wins over EPTZ, and fish-eye alone
			// forwards nothing. Only when none of the four is enabled does the scroll become a
			// plain cell move.
			if (mCellWindow.isEnableSitPosition() || mCellWindow.isEnableEPTZ() || mCellWindow.isEnablePTZ() || mCellWindow.isEnableFishEye()) {
				if (!mCellWindow.isEnableSitPosition()) {
					if (mCellWindow.isEnablePTZ()) {
						this.doFlinging(mDirection, e1, e2, distanceX, distanceY);
					} else if (mCellWindow.isEnableEPTZ()) {
						this.doTranslating(mDirection, e1, e2, distanceX, distanceY);
					}
				}
			} else {
				mCellWindow.onCellMoving(e1, e2, distanceX, distanceY, mDirection);
			}
			// This gets the direction of this event alone, which may be null or may differ from
			// the latched mDirection.
			mCellWindow.onScrollMoveing(e1, e2, distanceX, distanceY, tmpDir);
		}

		return false;
	}

	public boolean doEndTask(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Without PTZ or EPTZ, the gesture always ends as a plain cell move and the method returns
		// true.
		if (!mCellWindow.isEnableEPTZ() && !mCellWindow.isEnablePTZ()) {
			mCellWindow.onCellMoveEnd(e1, e2, distanceX, distanceY, this.mDirection, false);
			this.mDirection = null;
			return true;
		} else {
			// In PTZ/EPTZ mode with no direction and no accepted translation, the end goes out as
			// a cell move end with a null direction.
			if (null == this.mDirection && !bTranslateDealFlag) {
				mCellWindow.onCellMoveEnd(e1, e2, distanceX, distanceY, this.mDirection, false);
				return false;
			}
			bDealFlag = false;
			if (null != mDirection || bTranslateDealFlag) {
				DHPlayerLog.debug("Window doEndTask " + this.mDirection);
				// A running fling is closed before a translation is considered.
				if (bFlingDealFlag) {
					this.doFlingEnd(e1, e2, distanceX, distanceY, this.mDirection);
					bFlingDealFlag = false;
				} else if (bTranslateDealFlag) {
					this.doTranslateEnd(e1, e2, distanceX, distanceY, this.mDirection);
					bTranslateDealFlag = false;
				} else {
					mCellWindow.onCellMoveEnd(e1, e2, distanceX, distanceY, this.mDirection, false);
				}
				this.mDirection = null;
			}
		}
		// On the PTZ/EPTZ path this is false, because it was cleared above.
		return bDealFlag;
	}

	/**
	 * 根据event获取方向。
	 */
	@Deprecated
	protected Direction getDirection(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Older classifier that also needs per-event travel over 15 and near-axis moves within 20
		// px; onScroll uses getDirectionNew instead.
		Direction dir = null;
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && e1.getY() - e2.getY() > FLING_MIN_DISTANCE
				&& (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > MIN_TAN
				&& (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < MAX_TAN) {
			dir = Direction.Left_up;
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
				&& e1.getY() - e2.getY() > FLING_MIN_DISTANCE
				&& (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > -MAX_TAN
				&& (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < -MIN_TAN) {
			dir = Direction.Right_up;
		} else if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
				&& e2.getY() - e1.getY() > FLING_MIN_DISTANCE
				&& (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > -MAX_TAN
				&& (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < -MIN_TAN) {
			dir = Direction.Left_down;
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
				&& e2.getY() - e1.getY() > FLING_MIN_DISTANCE
				&& (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > MIN_TAN
				&& (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < MAX_TAN) {
			dir = Direction.Right_down;
		} else if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(distanceX) > FLING_MIN_VELOCITY
				&& Math.abs(e1.getY() - e2.getY()) < 20) {
			dir = Direction.Left;
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(distanceX) > FLING_MIN_VELOCITY
				&& Math.abs(e1.getY() - e2.getY()) < 20) {
			dir = Direction.Right;
		} else if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE && Math.abs(distanceY) > FLING_MIN_VELOCITY
				&& Math.abs(e1.getX() - e2.getX()) < 20) {
			dir = Direction.Up;
		} else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE && Math.abs(distanceY) > FLING_MIN_VELOCITY
				&& Math.abs(e1.getX() - e2.getX()) < 20) {
			dir = Direction.Down;
		}
		return dir;
	}

	protected Direction getDirectionNew(MotionEvent e1, MotionEvent e2) {
		Direction dir = null;
		float x1 = e1.getX();
		float y1 = e1.getY();
		float x2 = e2.getX();
		float y2 = e2.getY();
		float dx = x2 - x1;
		float dy = y2 - y1;
		// The distance is cut to an int. For example, dx 30 and dy 28 give 41.03, which becomes 41
		// and passes the 40 px minimum.
		int dis = (int) Math.sqrt(Math.pow(dy, 2) + Math.pow(dx, 2));

		if (dis < FLING_MIN_DISTANCE) {
			return null;
		}

		// 22.5° 与 67.5° 为八个方向的分界
		double tan1 = Math.abs(Math.tan(Math.PI / 8) * dx);
		// The bounds 22.5° and 67.5° split the eight sectors: |dy| < 0.414·|dx| is horizontal,
		// |dy| < 2.414·|dx| is diagonal, and anything steeper is vertical. For example, dx 100 and
		// dy -50 fall between 41.4 and 241.4, giving Right_up, because screen y grows downward.
		double tan2 = Math.abs(dx * Math.tan(3 * Math.PI / 8));
		float dyAbs = Math.abs(dy);
		// dx of 0 takes the left branch, where both bounds are 0, so the result is Up or Down.
		if (dx > 0) {
			// right
			if (dyAbs < tan1) {
				dir = Direction.Right;
			} else if (dyAbs < tan2) {
				if (dy > 0) {
					dir = Direction.Right_down;
				} else {
					dir = Direction.Right_up;
				}

			} else {
				if (dy > 0) {
					dir = Direction.Down;
				} else {
					dir = Direction.Up;
				}
			}

		} else {
			// left
			if (dyAbs < tan1) {
				dir = Direction.Left;
			} else if (dyAbs < tan2) {
				if (dy > 0) {
					dir = Direction.Left_down;
				} else {
					dir = Direction.Left_up;
				}

			} else {
				if (dy > 0) {
					dir = Direction.Down;
				} else {
					dir = Direction.Up;
				}
			}
		}
		return dir;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

}
