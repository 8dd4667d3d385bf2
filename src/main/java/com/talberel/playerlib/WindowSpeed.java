/*
 * Keeps a four-sample moving average of how much a running byte total grows between calls, for one
 * window index. The caller raises totalLen through setTotalLen and then calls getCalcBitrate. Each
 * call pushes totalLen minus lastLen into perLenArr, drops the oldest sample, averages the filled
 * slots in units of 1024 and moves lastLen up to totalLen. mLastSendTime is only stored and
 * returned here.
 */
package com.talberel.playerlib;

public class WindowSpeed {
    private static final int CALC_COUNT = 4;

    private int windowIndex = -1; // 窗口ID
    private int totalLen; // 总长度
    private int lastLen; // 上次的长度
    private long mLastSendTime = System.currentTimeMillis();
    /**
     * Holds the last four growth samples, oldest first; -1 marks a slot that is not filled yet, so
     * averages use only real samples.
     */
    private int []perLenArr;

    public WindowSpeed(int windowIndex, int len) {
        this.windowIndex = windowIndex;
        this.totalLen = len;
        this.lastLen = 0;
        perLenArr = new int[CALC_COUNT];
        for (int i = 0; i < CALC_COUNT; i++) {
            perLenArr[i] = -1;
        }
        this.mLastSendTime = System.currentTimeMillis();
    }
    public long getmLastSendTime() {
        return mLastSendTime;
    }

    public void setmLastSendTime(long mLastSendTime) {
        this.mLastSendTime = mLastSendTime;
    }

    public int getWindowIndex() {
        return windowIndex;
    }
    public void setWindowIndex(int windowIndex) {
        this.windowIndex = windowIndex;
    }

    public int getTotalLen() {
        return totalLen;
    }
    public void setTotalLen(int totalLen) {
        this.totalLen = totalLen;
    }

    public int getLastLen() {
        return lastLen;
    }
    public void setLastLen(int lastLen) {
        this.lastLen = lastLen;
    }

    /**
     * Returns the live array, so writes made through it change later averages.
     */
    public int []getPerLenArr() {
        return perLenArr;
    }

    /**
     * getCalcBitrate indexes slots 0 to 3, so a replacement array needs at least four entries.
     */
    public void setPerLenArr(int[] perLenArr) {
        this.perLenArr = perLenArr;
    }

    /**
     * Example: with lastLen 10240 and totalLen 30720, slots [-1,-1,-1,5120] become
     * [-1,-1,5120,20480]. The total of 25600 over 2 samples gives 25600/1024=25, then 25/2=12 with
     * integer division. While lastLen is 0, as on the first call, no sample is taken and -1 is
     * returned.
     */
    public int getCalcBitrate() {
        int bitrate = -1;
        if (lastLen > 0) {
            for (int i = 0; i < CALC_COUNT - 1; i++) {
                perLenArr[i] = perLenArr[i + 1];
            }
            perLenArr[CALC_COUNT - 1] = totalLen - lastLen;
            int total = 0;
            int validCount = 0;
            for (int i = 0; i < CALC_COUNT; i++) {
                if (perLenArr[i] == -1) {
                    continue;
                }
                total += perLenArr[i];
                validCount++;
            }
            if (validCount > 0) {
                bitrate = total / 1024 / validCount;
            }
        }
        // Runs even when no sample was taken, so the next call measures growth from this total.
        lastLen = totalLen;

        return bitrate;
    }

}
