/*
 * Holds the window-behaviour answers a PlayWindow asks for. These cover whether cells may be
 * swapped by dragging, how a swap target is detected, whether a fling changes page, and which
 * IWindowMove strategy to build from the play window's custom resource. Only the swap and fling
 * flags can be changed, through their setters; the other answers are fixed. initWindowPolicy must
 * run before isToolbarOnTop or createMoveWindowPolicy, because both dereference mPlayWin.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.graphics.Point;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

public class WindowPolicy implements IWindowPolicy {

	private boolean flingToChangePageEnable = true;

	private PlayWindow mPlayWin;

	private boolean windowSwapEnable = true;

	/**
	 * 构造函数
	 */
	public WindowPolicy() {

	}

	@Override
	public boolean isWindowSwapEnable() {
		return windowSwapEnable;
	}

	@Override
	public boolean isWindowSwapEventHappen(CellWindow movingWin, CellWindow destWin) {
		FrameLayout.LayoutParams destLp = (FrameLayout.LayoutParams) destWin.getLayoutParams();
		// The target cell's centre, taken from its laid-out position in the parent.
		Point destPoint = new Point(destWin.getLeft() + destWin.getWidth() / 2, destWin.getTop()
				+ destWin.getHeight() / 2);

		FrameLayout.LayoutParams parasm = null;

		parasm = (FrameLayout.LayoutParams) movingWin.getLayoutParams();
		// A moving window without layout params never counts as over a target.
		if (null == parasm) {
			return false;
		}

		// Centre-distance mode compares the two centres; otherwise the rectangle test below
		// decides.
		if (isUseLeftTopPointDistance()) {
			// 获得当前View的中心点坐标
			Point leftTopPoint = new Point(parasm.leftMargin + parasm.width / 2, parasm.topMargin
					+ parasm.height / 2);
			int v = getSwapDistance();
			// Squared distance is compared with 1000, so the centres must be within about 31.6 px.
			// For example, offsets of 20 and 20 give 800 < 1000, so a swap happens.
			return (leftTopPoint.x - destPoint.x) * (leftTopPoint.x - destPoint.x)
					+ (leftTopPoint.y - destPoint.y) * (leftTopPoint.y - destPoint.y) < v;
		}

		// 屏幕分割线策略 判断落地View
		Rect source = new Rect(parasm.leftMargin, parasm.topMargin, parasm.leftMargin
				+ movingWin.getWidth(), parasm.topMargin + movingWin.getHeight());
		// The moving window's rectangle comes from its margins and its real size, and it must
		// contain the target centre. For example, leftMargin 100 and width 200 cover x from 100 up
		// to but not including 300, so a centre at x 250 qualifies.
		if (source.contains(destPoint.x, destPoint.y)) {
			return true;
		}
		return false;
	}

	/**
	 * 阈值策略获取阈值
	 * 
	 * @return 阈值大小
	 */
	private int getSwapDistance() {
		// The threshold is compared with a squared pixel distance, not a plain one.
		return 1000;
	}

	/**
	 * 移动窗口时是否按照中心点距离考量窗口交换 false，用窗口区域包含目标中心点判断 true，用中心点距离
	 * 
	 * @return 返回移动窗口时是否按照中心点距离考量窗口交换
	 */
	private boolean isUseLeftTopPointDistance() {
		return false;
	}

	/**
	 * <pre>
	 * 窗口换页策略
	 * return :
	 * true  ：本页附近窗口都不用(目标页的上一页窗口数)
	 * false ：每隔一个窗口用一个
	 */
	@Override
	public boolean isPageCountWithLastUse() {
		return false;
	}

	@Override
	public boolean isRemoveAllReset() {
		return true;
	}

	@Override
	public boolean isToolbarOnTop() {
		return mPlayWin.getCustomResource().getToolbarPosFlag();
	}

	@Override
	public void setWindowSwapEnable(boolean enable) {
		windowSwapEnable = enable;
	}

	@Override
	public boolean isSupportWindowPageAnimate() {
		return true;
	}

	@Override
	public void initWindowPolicy(PlayWindow playWin) {
		mPlayWin = playWin;
	}

	@Override
	public void setFlingToChangePageEnable(boolean enable) {
		flingToChangePageEnable = enable;
	}

	@Override
	public boolean isFlingToChangePageEnable() {
		return flingToChangePageEnable;
	}

	@Override
	public IWindowMove createMoveWindowPolicy() {
		IWindowMove windowPolicy = null;
		// Flag 1 builds WindowMoveByOne; flag 0 and any unknown value build the page-swipe
		// WindowMoveDefault.
		int windowMoveFlag = mPlayWin.getCustomResource().getWindowMoveFlag();
		switch (windowMoveFlag) {
		case 0:
			windowPolicy = new WindowMoveDefault();
			break;
		case 1:
			windowPolicy = new WindowMoveByOne();
			break;
		default:
			windowPolicy = new WindowMoveDefault();
			break;
		}
		return windowPolicy;
	}

	@Override
	public boolean isShowSwapWindowColor() {
		return false;
	}

}
