/*
 * Describes one quality level for adaptive playback as plain ints: a level number, frame width and
 * height, frame rate and bit rate. Instances sit in the Level list of AutoCameraResolution, and
 * every value reads 0 until it is set.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

public class AutoCameraResolutionLevel implements Serializable {
    private int LevelNum;
    private int Width;
    private int FPS;
    private int Height;
    private int BitRate;

    public int getLevelNum() {
        return LevelNum;
    }

    public void setLevelNum(int levelNum) {
        LevelNum = levelNum;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getBitRate() {
        return BitRate;
    }

    public void setBitRate(int bitRate) {
        BitRate = bitRate;
    }

    public int getFPS() {
        return FPS;
    }

    public void setFPS(int fps) {
        FPS = fps;
    }
}
