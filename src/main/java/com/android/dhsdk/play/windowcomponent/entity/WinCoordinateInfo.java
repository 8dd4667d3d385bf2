/*
 * Mutable holder for window selection and coordinate data: whether a main window is selected, its
 * ID and child ID, a color ID map, a 9-by-5 sub-window coordinate array and a map of fish-eye
 * coordinate arrays. Fields start as empty maps and a zero-filled array.
 */
package com.android.dhsdk.play.windowcomponent.entity;

import java.util.HashMap;
import java.util.Map;

public class WinCoordinateInfo {

    // 是否选中主窗口
    private boolean isSelectMainWindow;
    // 选中的主窗口
    private int mainWinID;
    // 选中的主窗口对应的子窗口
    private int childID;
    // 颜色id
    private Map<Integer, Integer> mColorIDMap = new HashMap<>();
    // 电子放大子窗口坐标 九分屏(3*3)
    private int[][] mSubWinCoordinateMap = new int[9][5];
    // 鱼眼矫正坐标点
    private Map<Integer, int[][]> mFishEyeCoordinate = new HashMap<>();

    public void setSelectMainWindow(boolean selectMainWindow) {
        isSelectMainWindow = selectMainWindow;
    }

    public boolean isSelectMainWindow() {
        return isSelectMainWindow;
    }

    public void setMainWinID(int mainWinID) {
        this.mainWinID = mainWinID;
    }

    public int getMainWinID() {
        return mainWinID;
    }

    public void setChildID(int childID) {
        this.childID = childID;
    }

    public int getChildID() {
        return childID;
    }

    /**
     * Setters store the given reference and getters return the held one, so changes made through
     * either side are shared; passing null makes the getter return null.
     */
    public void setColorIDMap(Map<Integer, Integer> colorIDMap) {
        this.mColorIDMap = colorIDMap;
    }

    public Map<Integer, Integer> getColorIDMap() {
        return mColorIDMap;
    }

    public void setSubWinCoordinateMap(int[][] subWinCoordinateMap) {
        this.mSubWinCoordinateMap = subWinCoordinateMap;

    }

    public int[][] getSubWinCoordinateMap() {
        return mSubWinCoordinateMap;
    }

    public void setFishEyeCoordinate(Map<Integer, int[][]> fishEyeCoordinate) {
        this.mFishEyeCoordinate = fishEyeCoordinate;
    }

    public Map<Integer, int[][]> getFishEyeCoordinate() {
        return mFishEyeCoordinate;
    }
}
