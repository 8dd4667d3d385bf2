package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;

import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellPlayWindow;

import java.util.List;

/**
 * Per-cell callbacks used by the gesture listener. The boolean results tell the listener whether
 * the window took over the gesture.
 */
public interface ICellWinow {
	/**
	 * 
	 * 单击播放窗口事件
	 * <p>
	 * Title: onUserClick
	 * <p>
	 * Description:单击播放窗口事件
	 * 
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 */
	void onUserClick(float x, float y);

	/**
	 * 
	 * 长按事件<OnLongClickListener>
	 * <p>
	 * Title: onLongClick
	 * <p>
	 * Description: 长按事件<OnLongClickListener>
	 * 
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 */
	void onLongClick(float x, float y);

	/**
	 * 
	 * 自定义窗口控制<RelativeLayout> <p>Title: onCellMoveDown<\p> <p>Description: 自定义窗口控制 <左右滑动切屏>
	 * 
	 * @param event
	 * @return
	 */
	boolean onCellMoveDown(MotionEvent event);

	void onZoomEnd(CellPlayWindow cellPlayWindow, int zoomStatus);
	void onZoomBegin(CellPlayWindow cellPlayWindow);
	void onDoingZoom(CellPlayWindow playWin, float number);
	/**
	 * 
	 * 自定义窗口控制 <p>Title: onCellMoveEnd<\p> <p>Description: 自定义窗口控制 <左右滑动切屏>
	 * 
	 * @param e1
	 * @param e2
	 * @param distanceX
	 * @param distanceY
	 * @param direction
	 *            拖动方向
	 * @param bDealResult
	 *            是否消耗被拖动事件
	 */
	boolean onCellMoveEnd(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
			Direction direction, boolean bDealResult);

	/**
	 * v and v2 are the scroll distances since the last event. The direction may be null before the
	 * drag passes 40 px.
	 */
	boolean onCellMoving(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v2,
			Direction direction);

	/**
	 * 
	 * 扩展双击事件<OnDoubleTapListener>
	 * <p>
	 * Title: onDoubleClick
	 * <p>
	 * Description:
	 */
	void onDoubleClick();

	void setCoordinateData(WinCoordinateInfo winCoordinateInfo);
	/**
	 * If this returns false, the drag is routed to onCellMoving for the rest of the gesture.
	 */
	boolean onTranslateBegin();

	/**
	 * 
	 * 处理拖动事件的结束事件
	 * <p>
	 * Title: onTranslateEnd
	 * <p>
	 * Description: 处理拖动事件的结束事件
	 * 
	 * @param direction
	 *            拖动方向
	 */
	boolean onTranslateEnd(Direction direction);

	/**
	 * 
	 * 窗口拖动
	 * <p>
	 * Title: onTranslate
	 * <p>
	 * Description: 窗口拖动
	 * 
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 */
	boolean onTranslate(float x, float y);


	/**
	 * If onFlingBegin returns false, the fling falls back to cell moving. If onFlingEnd returns
	 * false, the listener sends onCellMoveEnd instead.
	 */
	boolean onFlingBegin(Direction direction);
	boolean onFlingEnd(Direction direction);
	boolean onFlinging(Direction direction);

	/**
	 * This is called on every single-finger scroll with the per-event direction, which may be
	 * null.
	 */
	boolean onScrollMoveing(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v2,
			Direction direction);
	boolean onFlingMoveing(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v2,
			Direction direction);

	/**
	 * 
	 * 
	 * 获取窗口配置的控件列表 <p>Title: getAllCustomViews<\p> <p>Description: 获取窗口配置的控件列表<\p>
	 * 
	 * @return
	 */
	List<CustomBaseView> getAllCustomViews();

	/**
	 * 
	 * 
	 * 获取窗口顶层控件 <p>Title: getCustomView<\p> <p>Description: 获取窗口顶层控件<\p>
	 * 
	 * @return
	 */
	CustomBaseView getCustomView(String name);

	/**
	 * 
	 * 
	 * 获取窗口子节点控件 <p>Title: getChildCustomView<\p> <p>Description: 获取窗口子节点控件<\p>
	 * 
	 * @return
	 */
	CustomBaseView getChildCustomView(String name);

	/**
	 * 
	 * 
	 * 显示窗口所有配置控件 <p>Title: showAllCustomViews<\p> <p>Description: 显示窗口所有配置控件<\p>
	 */
	void showAllCustomViews();

	/**
	 * 
	 * 
	 * 隐藏窗口所有配置控件 <p>Title: hideAllCustomViews<\p> <p>Description: 隐藏窗口所有配置控件<\p>
	 */
	void hideAllCustomViews();

	/**
	 * 
	 * 
	 * 显示窗口子节点控件 <p>Title: showChildCustomView<\p> <p>Description: 显示窗口子节点控件<\p>
	 */
	void showChildCustomView(String name);

	/**
	 * 
	 * 
	 * 隐藏窗口子节点控件 <p>Title: hideChildCustomView<\p> <p>Description: 隐藏窗口子节点控件<\p>
	 */
	void hideChildCustomView(String name);

	/**
	 * 
	 * 
	 * 显示窗口顶层控件 <p>Title: showCustomView<\p> <p>Description: 显示窗口顶层控件<\p>
	 */
	void showCustomView(String name);

	/**
	 * 
	 * 
	 * 隐藏窗口顶层控件 <p>Title: hideCustomView<\p> <p>Description: 隐藏窗口顶层控件<\p>
	 */
	void hideCustomView(String name);

	/**
	 * 
	 * 
	 * 设置一个通用的窗口控件 <p>Title: setCustomView<\p> <p>Description: 设置一个通用的窗口控件<\p>
	 */
	void setCustomView(CustomBaseView view);

	/**
	 * 
	 * 
	 * 添加一个通用的窗口控件 <p>Title: addCustomView<\p> <p>Description: 添加一个通用的窗口控件<\p>
	 */
	void addCustomView(CustomBaseView view, String name);

	/**
	 * 
	 * 
	 * 添加一个通用的子窗口控件 <p>Title: addChildCustomView<\p> <p>Description:添加一个通用的子窗口控件<\p>
	 */
	void addChildCustomView(CustomBaseView view, String name);

	/**
	 * 
	 * 
	 * 删除一个通用的窗口控件 <p>Title: removeCustomView<\p> <p>Description: 删除一个通用的窗口控件<\p>
	 */
	void removeCustomView(String name);

	/**
	 * 
	 * 
	 * 删除一个通用的子窗口控件 <p>Title: removeChildCustomView<\p> <p>Description: 删除一个通用的子窗口控件<\p>
	 */
	void removeChildCustomView(String name);

	/**
	 * 
	 * 
	 * 删除所有通用控件 <p>Title: removeAllCustomViews<\p> <p>Description: 删除所有通用控件<\p>
	 */
	void removeAllCustomViews();

	/**
	 * Sit-position, when enabled, suppresses both fling and translate handling of drags.
	 */
	boolean isEnableSitPosition();

	boolean isEnableEPTZ();

	/**
	 * When both PTZ and EPTZ are enabled, PTZ takes precedence for drags.
	 */
	boolean isEnablePTZ();

	boolean isEnableFishEye();
}
