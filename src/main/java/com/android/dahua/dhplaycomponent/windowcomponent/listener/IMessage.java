package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellPlayWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

/**
 * Window-level callbacks sent to the app. Boolean results say whether the app consumed the event,
 * and false leaves the SDK's default behaviour.
 */
public interface IMessage {

	/**
	 * 
	 *当发生cell子窗口touch事件时调用此方法
	 * <p>Title: onTouch<\p>
	 * <p>Description: 当发生cell子窗口touch事件时调用此方法<\p>
	 * 
	 * @param window
	 * @param paramMotionEvent
	 * @return
	 */
	boolean onTouch(CellWindow window, MotionEvent paramMotionEvent);
	/**
	 * 窗口选择改变
	 * @param oldSelect 原来选择的窗口id
	 * @param currentSelect 当前选择窗口的id
	 */
	void onCurrentSelecteChange(int oldSelect, int currentSelect);
	/**
	 * 单击播放窗口事件
	 * @param cellWindow 窗口
	 * @param x x坐标
	 * @param y y坐标
	 */
	void onUserClick(CellWindow cellWindow, float x, float y);
	/**
	 * 帮助回调
	 * @param windowIndex 窗口id
	 */
	void onHelpClick(int windowIndex);
	/**
	 * 
	 * 自定义窗口双击控制<RelativeLayout>
	 * <p>Title: onDBCLick<\p>
	 * <p>Description: 自定义窗口控制 <双击切换最大画面><\p>
	 * 
	 * @param cellWindow 窗口
	 * @return 是否处理本次事件
	 */
	boolean onDBCLick(CellWindow cellWindow);
	/**
	 * <pre>
	 * 长按事件<OnLongClickListener>
	 * 注意:SDK普通窗口MOVE事件和长按事件不冲突
	 * @param x 点击X坐标
	 * @param y 点击Y坐标
	 * 
	 * @return boolean  true 消耗事件; false 不消耗事件,可用于区分点击事件、长按事件不同响应
	 */
	boolean onLongCLick(CellWindow cellWindow, float x, float y);

	/**
	 *  用户点击了控制条上的图标
	 * @param controlType 图标类型
	 */
	void onControlClick(CellWindow cellWindow, ControlType controlType);

	/**
	 * 
	 * 自定义窗口移动开始控制<RelativeLayout><左右滑动切屏>
	 * @param cellWindow 窗口
	 * @param motionEvent 当前手指事件对象
	 * @return 是否可以移动
	 */
	boolean onCellMoveDown(CellWindow cellWindow, MotionEvent motionEvent);
	/**
	 * 自定义窗口控制 <p>拖动 处理拖动事件的结束事件<\p>
	 * @param window
	 * @param e1  按下的MotionEvent
	 * @param e2
	 * @param distanceX  距离
	 * 
	 * @param bDealResult：是否消耗被拖动事件
	 */
	boolean onCellMoveEnd(CellWindow window, MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY, Direction direction, boolean bDealResult);

	/**
	 * The direction is null until the drag exceeds the minimum distance. v and v2 are scroll
	 * distances.
	 */
	boolean onCellMoving(CellWindow window, MotionEvent motionEvent1, MotionEvent motionEvent2,
			float v, float v2,Direction direction);

	/**
	 * Both values are window indices of the two cells being swapped.
	 */
	void onSwapCell(int index, int index2);

	/**
	 * 用户按下遥控指令
	 * @param directionRemote 方向指令
	 * @return 是否处理本次事件
	 */
	boolean onDirectionEvent(Direction directionRemote);

	/**
	 * This reports old and new page index together with the totals, so the page indicator can be
	 * redrawn.
	 */
	void onPageChange(int oldIndex, int currentIndex, int pageCount, int windowCount);

	/**
	 * The meaning of the strings depends on eventType.
	 */
	boolean onEvent(EventType eventType, String event, String pay);

	/**
	 * 没有多余的窗口，加载了太多的视频了
	 * 
	 * @param enableMul
	 */
	void onNoMorePage(boolean enableMul);
	
	/**
	 * winIndex is the index of the window whose mode changed from oldMode to newMode.
	 */
	void onCellWindowModeChanged(int winIndex,CellWindowMode oldMode,CellWindowMode newMode);
	
	/**
	 * <pre>
	 * 处理拖动事件（除放大拖动）的结束事件
	 * 
	 * @param window
	 *            cell播放窗口
	 * @return 是否处理本次事件
	 */
	boolean onTranslateEnd(CellWindow window);

	/**
	 * <pre>
	 * 处理拖动事件的开始事件
	 * 
	 * @param cellWindow
	 *            cell播放窗口 
	 * @return 是否处理本次事件
	 */
	boolean onTranslateBegin(CellWindow cellWindow);
	/**
	 * 
	 * @param xParent 在GLSurface的x坐标
	 * @param yParent 在GLSurface的y坐标
	 */
	void onDoingSitPosition(CellWindow cellPlayWindow, float xParent, float yParent);
	/**
	 * 
	 * @param xParent 在GLSurface的x坐标
	 * @param yParent 在GLSurface的y坐标
	 */
	void onStartSitPosition(CellWindow window, float xParent, float yParent);
	/**
	 * 
	 * @param xParent 在GLSurface的x坐标
	 * @param yParent 在GLSurface的y坐标
	 */
	void onStopSitPosition(CellWindow window, float xParent, float yParent);
	/**
	 * <pre>
	 * 窗口拖动中
	 * 
	 * @param cellWindow
	 *            cell播放窗口
	 * @param paramFloat1
	 *            x坐标
	 * @param paramFloat2
	 *            y坐标
	 * @return 是否处理本次事件
	 */
	boolean onTranslate(CellWindow cellWindow, float paramFloat1, float paramFloat2);

	/**
	 * <pre>
	 * 窗口Fling
	 * 
	 * @param window
	 *            cell播放窗口
	 * @param direction
	 *            Fling方向
	 * @return 是否处理本次事件
	 */
	boolean onFlingBegin(CellWindow window, Direction direction);

	/**
	 * <pre>
	 * 窗口Fling结束
	 * 
	 * @param window
	 *            cell播放窗口
	 * @param direction
	 *            Fling方向
	 * @return 是否处理本次事件
	 */
	boolean onFlingEnd(CellWindow window, Direction direction);

	/**
	 * <pre>
	 * 窗口Fling
	 * 
	 * @param window
	 *            cell播放窗口
	 * @param direction
	 *            Fling方向
	 */
	void onFlinging(CellWindow window, Direction direction);

	/**
	 * 
	 * SDK窗口接收大分辨率，窗口切换分辨率（多屏拼接模式）
	 * @param window 窗口
	 * @param holder SurfaceHolder 对象
	 * @param width 宽
	 * @param height 高
	 */
	void onSurfaceChanged(CellWindow window, SurfaceHolder holder, int width, int height);
	/**
	 * 
	 * SDK窗口接收置换分辨率(实例化)
	 * @param window 窗口
	 * @param holder SurfaceHolder 对象
	 */
	void onSurfaceCreated(CellWindow window, SurfaceHolder holder);
	/**
	 * 
	 * SDK窗口接收销毁分辨率(销毁对象)
	 * @param window 窗口
	 * @param holder SurfaceHolder 对象
	 */
	void onSurfaceDestroyed(CellWindow window, SurfaceHolder holder);
	/**
	 * 
	 * @param window
	 *            手势作用的窗口
	 * @param e1
	 * @param e2
	 * @param distanceX
	 * @param distanceY
	 * @param dir
	 * @return true SDK消耗事件 false CLIENT消耗事件
	 */
	boolean onScrollMoveing(CellWindow window, MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY, Direction dir);

	/**
	 * This mirrors onScrollMoveing for fling-driven moves.
	 */
	boolean onFlingMoveing(CellWindow window, MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY, Direction dir);

	void onWindowSelected(int playIndex);


	void notifyMaxResume();

	/**
	 * Lets the app report an ongoing drag so the SDK can hold back conflicting handling.
	 */
	boolean isDraging();

	void onZoomBegin(CellWindow window, CellPlayWindow cellPlayWindow);
	void onZoomEnd(CellWindow currentWindow ,CellPlayWindow cellPlayWindow,int zoomStates);
	void onDoingZoom(CellWindow playWin,CellPlayWindow cellPlayWindow,float number);
	/**
	 * 
	 * @param oldWindowIndex 旧的选中的窗口
	 */
	void onWindowUnSelected(int oldWindowIndex);

	/**
	 * This gives the app first look at touch events before the SDK handles them.
	 */
	boolean dispatchTouchEvent(MotionEvent ev);
}
