/*
 * Keeps a sliding queue of recent frames (length and timestamp) for each window index and reports
 * a bitrate to a callback at most about once per second. addBitrateDate does all the work, but
 * only while enable is true. The two maps keyed by window index hold all state, and clear()
 * empties both. The maps are plain HashMaps with no locking.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * 码率计算：
 * 每个窗口保存最近5帧的数据长度和时间戳，超过2帧后每隔1秒回调一次码率，
 *       码率(KB/s) = 窗口内帧长度总和 / 1024 / (最新帧时间戳 - 最早帧时间戳)(ms) * 1000
 */
public class BitrateCalculateHelper {
    public static final int BITRATE_CAL_WINDOW_SIZE = 5; // 5帧
    private final Map<Integer, Queue<BitrateInfo>> bitrateInfoMap = new HashMap<>();
    /**
     * Wall-clock time of the last report per window. It is first set, without a report, when the
     * queue passes two frames, so the first bitrate arrives more than one second after that.
     */
    private final Map<Integer, Long> lastEmitTimeMap = new HashMap<>();
    private OnBitrateCalCallback onBitrateCalCallback;
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public OnBitrateCalCallback getOnBitrateCalCallback() {
        return onBitrateCalCallback;
    }

    public void setOnBitrateCalCallback(OnBitrateCalCallback onBitrateCalCallback) {
        this.onBitrateCalCallback = onBitrateCalCallback;
    }

    /**
     * Appends the frame, trims the queue to five entries and may emit; nothing is recorded while
     * disabled.
     */
    public void addBitrateDate(int windowIndex, BitrateInfo bitrateInfo) {
        if (!enable) return;
        Queue<BitrateInfo> bitrateInfoQueue;
        if (!bitrateInfoMap.containsKey(windowIndex)) {
            bitrateInfoQueue = new LinkedList<>();
            bitrateInfoMap.put(windowIndex, bitrateInfoQueue);
        } else {
            bitrateInfoQueue = bitrateInfoMap.get(windowIndex);
        }
        if (bitrateInfoQueue != null) {
            bitrateInfoQueue.offer(bitrateInfo);
            // The sixth frame evicts the oldest, so the queue never holds more than five.
            if (bitrateInfoQueue.size() > BITRATE_CAL_WINDOW_SIZE) {
                bitrateInfoQueue.poll();
            }
            if (bitrateInfoQueue.size() > 2) {
                // With no callback set, an already started window neither emits nor updates its
                // time.
                if (lastEmitTimeMap.get(windowIndex) != null && onBitrateCalCallback != null) {
                    Long lastEmitTime = lastEmitTimeMap.get(windowIndex);
                    long now = System.currentTimeMillis();
                    // Timing uses the system clock, while the rate itself uses frame timestamps,
                    // so the two can differ in scale.
                    if (now - lastEmitTime > 1000) {
                        float bitrate = getBitrateCalResult(bitrateInfoQueue, bitrateInfo);
                        onBitrateCalCallback.onResult(windowIndex, bitrate);

                        lastEmitTimeMap.put(windowIndex, now);
                    }
                } else if (lastEmitTimeMap.get(windowIndex) == null) {
                    lastEmitTimeMap.put(windowIndex, System.currentTimeMillis());
                }
            }
        }
    }

    public void clear() {
        lastEmitTimeMap.clear();
        bitrateInfoMap.clear();
    }

    /**
     * 码率计算
     * speed：字节数
     * time：毫秒
     */
    private float getBitrateCalResult(Queue<BitrateInfo> bitrateInfoQueue, BitrateInfo bitrateInfo) {
        // Sums the lengths of all queued frames, including the newest.
        int speed = 0;
        for (BitrateInfo sbi : bitrateInfoQueue) {
            speed += sbi.dateLen;
        }
        // 队列的第一个
        BitrateInfo bi = bitrateInfoQueue.peek();
        // The span runs from the oldest queued frame to the frame just added. Five frames
        // totalling 51200 bytes over 0 to 500 ms give 51200/1024 = 50 KB, then 50/500*1000 = 100
        // KB/s.
        long time = 0;
        if (bi != null) {
            time = bitrateInfo.timestamp - bi.timestamp;
        }
        // 按公式算, 窗口时间间隔内的所有帧长度
        if (time > 0) {
            //转换为以s为单位
            return speed / 1024.0f / time * 1000;
        }
        // Returned when the newest timestamp is not later than the oldest, which also avoids
        // dividing by zero.
        return 0.0f;
    }

    public static final class BitrateInfo {
        public int dateLen;//字节长度
        public long timestamp; //ms

        public BitrateInfo(int dateLen, long timestamp) {
            this.dateLen = dateLen;
            this.timestamp = timestamp;
        }
    }

    public interface OnBitrateCalCallback {
        void onResult(int windowIndex, float bitrate);
    }

}
