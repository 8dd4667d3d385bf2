/*
 * Draws stroked overlays for a window layout held in a WinCoordinateInfo: a rectangle per
 * sub-window and a polyline per fish-eye correction curve. setCoordinateData stores the info, and
 * nothing is drawn until it has been set. onDraw draws the rectangles first and the curves second.
 * Both passes look up the stroke colour in the colour map by window index and skip any index that
 * has no colour. Whether the main window's shapes are drawn depends on isSelectMainWindow, and the
 * child window's outline is always drawn thicker than the others.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;

import java.util.Map;

//pic编码坐标View
public class CellWidowFishEyeCoordiater extends View {
    private WinCoordinateInfo mWinCoordinateInfo;

    public CellWidowFishEyeCoordiater(Context context) {
        super(context);
    }

    public void setCoordinateData(WinCoordinateInfo coordinateData) {
        //读取当前窗口位置、坐标信息
        mWinCoordinateInfo = coordinateData;
        // Asks for a new layout after the data is swapped; onDraw reads mWinCoordinateInfo afresh
        // each time it runs.
        this.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == mWinCoordinateInfo)
            return;
        //颜色信息
        final Map<Integer, Integer> colorIDMap = mWinCoordinateInfo.getColorIDMap();
        //编码坐标信息
        final int[][] subWinCoordinateMap = mWinCoordinateInfo.getSubWinCoordinateMap();
        final Map<Integer, int[][]> fishEyeCoordinate = mWinCoordinateInfo.getFishEyeCoordinate();

        onDrawWinCoordinateMap(canvas, colorIDMap, subWinCoordinateMap); //窗口矩形绘制
        onDrawFishEyeCoordinate(canvas, colorIDMap, fishEyeCoordinate); //鱼眼矫正曲线坐标绘制
    }

    //绘制窗口坐标信息
    private void onDrawWinCoordinateMap(Canvas canvas, final Map<Integer, Integer> colorIDMap, int[][] subWinCoordinateMap) {
        // Each row i of the map is one window: [1]=left, [2]=top, [3]=width, [4]=height, and [0]
        // is not read here. A row such as {x, 10, 20, 100, 50} draws the rectangle from (10,20) to
        // (110,70).
        int nLength = subWinCoordinateMap.length;
        for (int i = 0; i < nLength; i++) {
            if (colorIDMap.containsKey(i)) {
                // && binds tighter than ||. With the main window selected, both the main window
                // and the child window are drawn. Otherwise only the child window is drawn.
                if (mWinCoordinateInfo.isSelectMainWindow() && (mWinCoordinateInfo.getMainWinID() == i || mWinCoordinateInfo.getChildID() == i)
                        || !mWinCoordinateInfo.isSelectMainWindow() && mWinCoordinateInfo.getChildID() == i) {
                    int[] outCoordinate = subWinCoordinateMap[i];
                    canvas.drawRect(outCoordinate[1], outCoordinate[2], outCoordinate[1] + outCoordinate[3], outCoordinate[2] + outCoordinate[4], createPaint(i, colorIDMap.get(i)));
                }
            }
        }
    }

    //绘制鱼眼坐标信息
    private void onDrawFishEyeCoordinate(Canvas canvas, final Map<Integer, Integer> colorIDMap, Map<Integer, int[][]> fishEyeCoordinate) {
        // Keys are visited as 0..size-1, so a curve whose key is at or above the map's size is
        // never drawn.
        int nFishEyeSize = fishEyeCoordinate.size();
        for (int i = 0; i < nFishEyeSize; i++) {
            if (colorIDMap.containsKey(i) && fishEyeCoordinate.containsKey(i)) {
                // When the main window is not selected, only the child's curve is drawn. When it
                // is selected, every curve that has a colour is drawn.
                if (mWinCoordinateInfo.getChildID() != i && !mWinCoordinateInfo.isSelectMainWindow()) {
                    continue;
                }

                int[][] fishEyecoordinate = fishEyeCoordinate.get(i);
                int nFishEyeCoordinateLength = fishEyecoordinate.length;
                Path path = new Path();
                boolean isFirst = true; //起始点标志
                int lastX = -1;
                int lastY = -1;

                //主分屏的距离
                int mainWinWidth = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo.getMainWinID()][3];
                int mainWinHeight = mWinCoordinateInfo.getSubWinCoordinateMap()[mWinCoordinateInfo.getMainWinID()][4];

                for (int j = 0; j < nFishEyeCoordinateLength; j++) {
                    // A point with a zero x or zero y is skipped. It moves neither the path nor
                    // lastX/lastY.
                    if (fishEyecoordinate[j][0] == 0 || fishEyecoordinate[j][1] == 0) {
                        continue;
                    }

                    int curX = fishEyecoordinate[j][0];
                    int curY = fishEyecoordinate[j][1];

                    // A point less than half the main window's size away from the previous kept
                    // point, in both axes, is joined with lineTo; otherwise moveTo starts a new
                    // subpath. With width 800 the limit is 400, so a step from x=100 to x=700 (a
                    // difference of 600) starts a new subpath.
                    if (!isFirst && Math.abs(curX - lastX) < mainWinWidth / 2   && Math.abs(curY - lastY) < mainWinHeight / 2 ) {
                        path.lineTo(fishEyecoordinate[j][0], fishEyecoordinate[j][1]);
                    } else {
                        path.moveTo(fishEyecoordinate[j][0], fishEyecoordinate[j][1]);
                    }
                    isFirst = false;
                    lastX = curX;
                    lastY = curY;
                }

                canvas.drawPath(path, createPaint(i, colorIDMap.get(i)));
            }
        }
    }

    private Paint createPaint(int winID, int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        // The child window gets a 6 px stroke and every other window gets 2 px.
        int lineSize = (mWinCoordinateInfo.getChildID() == winID) ? 6 : 2;
        p.setStrokeWidth(lineSize);
        p.setColor(color);
        return p;
    }

    public void reInit() {
    }


}
