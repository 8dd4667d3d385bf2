/*
 * Supplies a play window's appearance and two behaviour flags. It gives colours, image resource
 * IDs, focus and normal backgrounds, toolbar spacing, height and text settings, and optional
 * indicator, delete and progress views. WindowPolicy reads getWindowMoveFlag to choose its move
 * strategy (1 for one-by-one, anything else for page swipe). It returns getToolbarPosFlag as its
 * isToolbarOnTop answer.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.View;
import android.widget.TextView;

public interface IResource {

	// 获取CellWindow边框颜色
	int getCellBorderColor();

	// 获取窗口resourceIndex状态Image
	int getResourceID(int resourceIndex);

	// 获取窗口帮助提示文字
	String getHelpStrRes();

	// 设置窗口获取焦点背景
	void setSurfaceFocusBackground(View container);

	// 设置窗口失去焦点背景
	void setSurfaceNormalBackground(View container);

	// 获取控制条Btn的Image
	int getToolbarImageID(int imageIndex, String normalImage, boolean isRadio);

	// 设置控制条Btn的Image
	void setControlImage(int controlType, View btn);

	// 获取控制条Btn之间的间隔
	int getImageBtnGap();

	// 获取控制条Btn排列方向的尾部距离
	int getImageBtnPaddingRight();

	// 获取文字起始Offset
	int getTextPaddingLeft();

	// 设置控制条背景
	void setToolbarNormalBackground(View container);

	// 设置控制条获取焦点背景
	void setToolbarFocusBackground(View container);

	// 设置控制条文字属性
	void setToolbarProperty(TextView txtTitle);

	int getToolbarHeight();

	double getOpenImageScaling();

	boolean isToolbarTextMarquee();
	/*
	 * 获取云镜指示view
	 */
	View getIndicatorView();
	/*
	 * 获取删除view
	 */
	View getDeleteView();

	/*
	 * 设置播放区域背景
	 */
	void setPlayWinBackground(View cellContainer);
	/*
	 * 获取多屏移动模式
	 */
	int getWindowMoveFlag();
	/*
	 * 获取工具条位置模式
	 */
	boolean getToolbarPosFlag();
	View getProgressView();
}
