/*
 * Estimates data rate for one window, with an optional sub-window, by sampling a cumulative byte
 * counter. The caller keeps totalLen updated with the running byte count and calls getCalcBitrate
 * periodically. Each call pushes the growth since the previous call into a four-slot sliding
 * history and returns the average in KB per call interval. mLastSendTime is only stored and
 * exposed; the calculation never reads it.
 */
package com.entity;

@SuppressWarnings("DefaultFileTemplate")
public class WindowSpeed {
    /**
     * -1 means not assigned. Only the three-argument constructor sets windowSubIndex; the
     * two-argument one leaves it at -1.
     */
    private int windowIndex = -1;
    private int windowSubIndex = -1;
    private int totalLen;
    private int lastLen;
    /**
     * Sliding history of per-call byte deltas, oldest first, where -1 marks a slot not yet filled.
     */
    private int[] perLenArr;
    private long mLastSendTime = System.currentTimeMillis();

    private static final int CALC_COUNT = 4;

    public WindowSpeed(int windowIndex, int totalLen) {
        this.windowIndex = windowIndex;
        this.totalLen = totalLen;
        this.lastLen = 0;

        this.perLenArr = new int[CALC_COUNT];
        for (int i = 0; i < CALC_COUNT; i++) {
            this.perLenArr[i] = -1;
        }

        this.mLastSendTime = System.currentTimeMillis();
    }

    public WindowSpeed(int windowIndex, int windowSubIndex, int totalLen) {
        this(windowIndex, totalLen);
        this.windowSubIndex = windowSubIndex;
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

    public int getWindowSubIndex() {
        return windowSubIndex;
    }

    public void setWindowSubIndex(int windowSubIndex) {
        this.windowSubIndex = windowSubIndex;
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

    public int[] getPerLenArr() {
        return perLenArr;
    }

    public void setPerLenArr(int[] perLenArr) {
        this.perLenArr = perLenArr;
    }

    public int getCalcBitrate() {
        int retValue = -1;
        if (this.lastLen > 0) {
            for (int i = 0; i < CALC_COUNT - 1; i++) {
                perLenArr[i] = perLenArr[i + 1];
            }
            perLenArr[CALC_COUNT - 1] = (totalLen - lastLen);

            int count = 0;
            int totalLen = 0;
            for (int i = 0; i < CALC_COUNT; i++) {
                if (perLenArr[i] != -1) {
                    totalLen += perLenArr[i];
                    count++;
                }
            }
            if (count > 0) {
                // Integer division over the filled slots only. For example, a history of {-1,
                // 2048, 4096, 6144} gives count 3 and sum 12288, and 12288 / 1024 / 3 = 4. The
                // time unit depends on how often the caller invokes this method.
                retValue = totalLen / 1024 / count;
            }
        }
        this.lastLen = this.totalLen;
        return retValue;
    }
}
