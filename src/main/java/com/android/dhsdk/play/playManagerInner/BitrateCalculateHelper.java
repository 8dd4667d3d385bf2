/*
 * Keeps a sliding window of recent length and timestamp samples per play id and stream type, and
 * reports an average rate through OnBitrateCalCallback at most about once per second per stream.
 * addBitrateDate does all the work while enabled: it appends the sample, trims the queue to five
 * entries, and uses lastEmitTimeMap to decide whether to emit. clear drops both maps, so every
 * stream restarts from its first sample.
 */
package com.android.dhsdk.play.playManagerInner;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public class BitrateCalculateHelper {
    public static final int BITRATE_CAL_WINDOW_SIZE = 5;
    private final Map<Integer, Queue<BitrateInfo>> bitrateInfoMap = new ConcurrentHashMap<>();
    private final Map<Integer, Long> lastEmitTimeMap = new ConcurrentHashMap<>();
    private OnBitrateCalCallback onBitrateCalCallback;
    /**
     * While false, addBitrateDate ignores samples entirely, so nothing is collected or emitted.
     */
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

    public void addBitrateDate(int playId, int streamType, BitrateInfo bitrateInfo) {
        if (!enable) {
            return;
        }
        // Packs both ids into one key, e.g. playId 3 and streamType 1 give 3001; onResult unpacks
        // it with /1000 and %1000.
        int key = playId * 1000 + streamType;
        Queue<BitrateInfo> bitrateCalCollectList = null;
        if (!bitrateInfoMap.containsKey(key)) {
            bitrateCalCollectList = new LinkedList<>();
            bitrateInfoMap.put(key, bitrateCalCollectList);
        } else {
            bitrateCalCollectList = bitrateInfoMap.get(key);
        }
        if (bitrateCalCollectList != null) {
            bitrateCalCollectList.offer(bitrateInfo);
            if (bitrateCalCollectList.size() > BITRATE_CAL_WINDOW_SIZE) {
                bitrateCalCollectList.poll();
            }
            // A stream's first sample only records a start time. After that, an emit needs two or
            // more samples, a callback, and over 1000 ms since the recorded time. Without a
            // callback the recorded time is not advanced.
            if (bitrateCalCollectList.size() >= 2) {
                long lastEmitTime = 0L;
                if (lastEmitTimeMap.get(key) != null && onBitrateCalCallback != null) {
                    lastEmitTime = lastEmitTimeMap.get(key);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastEmitTime > 1000) {
                        float bitrate = getBitrateCalResult(bitrateCalCollectList, bitrateInfo);
                        onBitrateCalCallback.onResult(key / 1000, key % 1000, bitrate);
                        lastEmitTimeMap.put(key, currentTimeMillis);
                    }
                }else if (lastEmitTimeMap.get(key) == null) {
                    lastEmitTimeMap.put(key, System.currentTimeMillis());
                }
            }else if (lastEmitTimeMap.get(key) == null){
                lastEmitTimeMap.put(key, System.currentTimeMillis());
            }
        }
    }

    public void clear() {
        lastEmitTimeMap.clear();
        bitrateInfoMap.clear();
    }

    /**
     * Sums dateLen over every queued sample, including the oldest, and divides by the span from
     * the oldest timestamp to the newest. If timestamps are milliseconds the result is KB per
     * second: 51200 bytes over 0 to 2000 gives 50 / 2000 * 1000 = 25. A zero or negative span
     * returns 0.
     */
    private float getBitrateCalResult(Queue<BitrateInfo> bitrateCalCollectList, BitrateInfo lastBitrateInfo) {
        int datalength = 0;
        float bitrate = 0;
        for (BitrateInfo tmpRecvInfoItem : bitrateCalCollectList) {
            datalength += tmpRecvInfoItem.dateLen;
        }

        BitrateInfo firstBitrateInfo = bitrateCalCollectList.peek();
        long timeInterval = 0;
        if (firstBitrateInfo != null) {
            timeInterval = lastBitrateInfo.timestamp - firstBitrateInfo.timestamp;
        }
        if (timeInterval > 0) {
            bitrate = ((float) datalength / 1024) / timeInterval * 1000;
        }
        return bitrate;
    }

    public static final class BitrateInfo {
        public int dateLen;
        public long timestamp;

        public BitrateInfo(int dateLen, long timestamp) {
            this.dateLen = dateLen;
            this.timestamp = timestamp;
        }
    }

    public interface OnBitrateCalCallback {
        void onResult(int playId, int streamType, float bitrate);
    }
}
