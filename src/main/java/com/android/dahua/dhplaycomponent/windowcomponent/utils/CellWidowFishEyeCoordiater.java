/*
 * A View that draws selection overlays from a WinCoordinateInfo: outlined rectangles for
 * sub-windows, and polylines for fisheye regions. setCoordinateData stores the info, and onDraw
 * reads it, drawing only indices that have a colour in the colour map. When the main window is
 * selected, more regions are drawn than the child alone. The child's outline uses a thicker
 * stroke.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;

import java.util.Map;

public class CellWidowFishEyeCoordiater extends View {

	/**
	 * Stays null until setCoordinateData is called; onDraw draws nothing while it is null.
	 */
	private WinCoordinateInfo mWinCoordinateInfo;

	public CellWidowFishEyeCoordiater(Context context) {
		super(context);
	}

	public void setCoordinateData(WinCoordinateInfo info) {
		mWinCoordinateInfo = info;
		this.requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mWinCoordinateInfo == null) {
			return;
		}
		Map<Integer, Integer> colorMap = mWinCoordinateInfo.getColorIDMap();
		int[][] winCoordinate = mWinCoordinateInfo.getSubWinCoordinateMap();
		Map<Integer, int[][]> fishEyeCoordinate = mWinCoordinateInfo.getFishEyeCoordinate();
		// 画窗口坐标
		onDrawWinCoordinateMap(canvas, colorMap, winCoordinate);

		// 画鱼眼坐标
		onDrawFishEyeCoordinate(canvas, colorMap, fishEyeCoordinate);
	}

	/**
	 * Row i holds x at [1], y at [2], width at [3] and height at [4], so {_,10,20,100,50} draws
	 * (10,20)-(110,70). Main-window selection draws both main and child; otherwise only the child
	 * is drawn.
	 */
	private void onDrawWinCoordinateMap(Canvas canvas, Map<Integer, Integer> colorMap,
			int[][] winCoordinate) {
		for (int i = 0; i < winCoordinate.length; i++) {
			if (colorMap.containsKey(i)) {
				if (mWinCoordinateInfo.isSelectMainWindow()) {
					if (mWinCoordinateInfo.getMainWinID() == i
							|| mWinCoordinateInfo.getChildID() == i) {
						int[] info = winCoordinate[i];
						canvas.drawRect(info[1], info[2], info[1] + info[3], info[2] + info[4],
								createPaint(i, colorMap.get(i)));
					}
				} else {
					if (mWinCoordinateInfo.getChildID() == i) {
						int[] info = winCoordinate[i];
						canvas.drawRect(info[1], info[2], info[1] + info[3], info[2] + info[4],
								createPaint(i, colorMap.get(i)));
					}
				}
			}
		}

	}

	private void onDrawFishEyeCoordinate(Canvas canvas, Map<Integer, Integer> colorMap,
			Map<Integer, int[][]> fishEyeMap) {
		// Keys are probed as 0 to size-1, so only indices in that range are considered.
		for (int i = 0; i < fishEyeMap.size(); i++) {
			if (colorMap.containsKey(i)) {
				if (fishEyeMap.containsKey(i)) {
					if (mWinCoordinateInfo.getChildID() == i
							|| mWinCoordinateInfo.isSelectMainWindow()) {
						int[][] position = fishEyeMap.get(i);
						Path path = new Path();
						int tempx = -1;
						int tempy = -1;
						// The main window's width and height set the jump threshold for breaking a
						// path.
						int width = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo
								.getMainWinID()][3];
						int height = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo
								.getMainWinID()][4];
						boolean isFirst = false;
						for (int j = 0; j < position.length; j++) {
							// Points whose x or y is 0 are skipped entirely and do not update the
							// previous point.
							if (position[j][0] != 0 && position[j][1] != 0) {
								// A point joins the current line only when it is within half the
								// main width and height of the previous point. With width 400, x
								// going from 10 to 390 differs by 380 ≥ 200, so a new subpath
								// starts.
								if (isFirst
										&& (Math.abs(position[j][0] - tempx) < width / 2)
										&& (Math.abs(position[j][1] - tempy) < height / 2)) {
									path.lineTo(position[j][0], position[j][1]);
								} else {
									isFirst = true;
									path.moveTo(position[j][0], position[j][1]);
								}
								tempx = position[j][0];
								tempy = position[j][1];
							}
						}
						canvas.drawPath(path, createPaint(i, colorMap.get(i)));
					}
				}
			}
		}
	}

	/**
	 * The stroke width is 3 for the child window and 2 for others, with anti-aliased outlines
	 * only.
	 */
	private Paint createPaint(int position, int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		if (mWinCoordinateInfo.getChildID() == position) {
			paint.setStrokeWidth(3);
		} else {
			paint.setStrokeWidth(2);
		}
		paint.setColor(color);
		return paint;
	}

	public void reInit() {
	}
}
