/*
 * Fans each media playback callback out to every registered IMediaPlayListener, so one callback
 * source can feed several listeners. Each void override first calls the empty base method, then
 * calls the same method with the same arguments on each listener in registration order. The two
 * onRequest forms work differently: the three-argument form never consults listeners, while the
 * four-argument form polls all of them and keeps the last non-null reply. Listeners should not be
 * added or removed from inside a forwarded callback, because the set's iterator fails fast.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

import java.util.LinkedHashSet;
import java.util.Set;

// 适配多个MediaPlayListener，接口调用会转发给内部的listener
public class MediaPlayListenerCompat extends IMediaPlayListener {

    /**
     * LinkedHashSet keeps registration order and holds each listener once. add does not reject
     * null, but a null entry would make every forwarding loop throw NullPointerException.
     */
    private final Set<IMediaPlayListener> listeners = new LinkedHashSet<IMediaPlayListener>();

    //添加监听器
    public void addListener(IMediaPlayListener l) {
        // A second add of the same listener changes nothing, so it still gets each event once and
        // keeps its first position.
        listeners.add(l);
    }

    //移除监听器
    public void removeListener(IMediaPlayListener l) {
        // Removing a listener that was never added does nothing. Removing one while a loop below
        // is running can make that loop throw ConcurrentModificationException.
        listeners.remove(l);
    }

    @Override
    public void onPlayeStatusCallback(int stateCode, PlayStatusType statusType, int data) {
        // super is IMediaPlayListener's empty method, so only the loop has an effect; every void
        // override below follows this same pattern.
        super.onPlayeStatusCallback(stateCode, statusType, data);
        // If a listener throws, the exception leaves this method and the listeners after it miss
        // this event.
        for (IMediaPlayListener l : listeners) {
            l.onPlayeStatusCallback(stateCode, statusType, data);
        }
    }

    @Override
    public void onPlayStatusCallback(int stateCode, PlayStatusType statusType, int data) {
        // Forwarded separately from the deprecated form above; each listener gets only the exact
        // form this object was called with.
        super.onPlayStatusCallback(stateCode, statusType, data);
        for (IMediaPlayListener l : listeners) {
            l.onPlayStatusCallback(stateCode, statusType, data);
        }
    }

    @Override
    public void onShowBitrate(int width, float bitrate) {
        super.onShowBitrate(width, bitrate);
        for (IMediaPlayListener l : listeners) {
            l.onShowBitrate(width, bitrate);
        }
    }

    @Override
    public void onPlayTime(int width, long time) {
        super.onPlayTime(width, time);
        for (IMediaPlayListener l : listeners) {
            l.onPlayTime(width, time);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int width, long time, long stamp) {
        super.onPlayerTimeAndStamp(width, time, stamp);
        for (IMediaPlayListener l : listeners) {
            l.onPlayerTimeAndStamp(width, time, stamp);
        }
    }

    @Override
    public void onFileTime(int width, long time, long stamp) {
        super.onFileTime(width, time, stamp);
        for (IMediaPlayListener l : listeners) {
            l.onFileTime(width, time, stamp);
        }
    }

    @Override
    public void onResolutionChanged(int width, int height, int reserved) {
        super.onResolutionChanged(width, height, reserved);
        for (IMediaPlayListener l : listeners) {
            l.onResolutionChanged(width, height, reserved);
        }
    }

    @Override
    public void onReceiveData(int width, int height) {
        super.onReceiveData(width, height);
        for (IMediaPlayListener l : listeners) {
            l.onReceiveData(width, height);
        }
    }

    @Override
    public void onReceiveData(int width, byte[] data, int size) {
        // Every listener receives the same data array, so a listener that changes its contents
        // changes what later listeners see.
        super.onReceiveData(width, data, size);
        for (IMediaPlayListener l : listeners) {
            l.onReceiveData(width, data, size);
        }
    }

    @Override
    public void onProgressStatus(int width, String pBuffer) {
        super.onProgressStatus(width, pBuffer);
        for (IMediaPlayListener l : listeners) {
            l.onProgressStatus(width, pBuffer);
        }
    }

    @Override
    public void onStreamLogInfo(int width, String pBuffer) {
        super.onStreamLogInfo(width, pBuffer);
        for (IMediaPlayListener l : listeners) {
            l.onStreamLogInfo(width, pBuffer);
        }
    }

    @Override
    public void onPlaybackFileChanged(int width, String startTime) {
        super.onPlaybackFileChanged(width, startTime);
        for (IMediaPlayListener l : listeners) {
            l.onPlaybackFileChanged(width, startTime);
        }
    }

    @Override
    public String onRequest(int width, String url, int reserved) {
        // Listeners are not consulted here: the result is always the base class's empty string,
        // whatever the listeners would reply.
        return super.onRequest(width, url, reserved);
    }

    @Override
    public void onStreamUrl(int width, String statusStr, int reserved) {
        super.onStreamUrl(width, statusStr, reserved);
        for (IMediaPlayListener l : listeners) {
            l.onStreamUrl(width, statusStr, reserved);
        }
    }

    @Override
    public void onPlayStatusCallback(int width, int subStateCode, PlayStatusType statusType, int data) {
        // The subStateCode overloads from here on forward exactly like the shorter forms, keeping
        // argument order unchanged.
        super.onPlayStatusCallback(width, subStateCode, statusType, data);
        for (IMediaPlayListener l : listeners) {
            l.onPlayStatusCallback(width, subStateCode, statusType, data);
        }
    }

    @Override
    public void onPlayStatusCallback(int width, int subStateCode, PlayStatusType statusType, int data, String another) {
        super.onPlayStatusCallback(width, subStateCode, statusType, data, another);
        for (IMediaPlayListener l : listeners) {
            l.onPlayStatusCallback(width, subStateCode, statusType, data, another);
        }
    }

    @Override
    public void onShowBitrate(int width, int subStateCode, float bitrate) {
        super.onShowBitrate(width, subStateCode, bitrate);
        for (IMediaPlayListener l : listeners) {
            l.onShowBitrate(width, subStateCode, bitrate);
        }
    }

    @Override
    public void onPlayTime(int width, int subStateCode, long time) {
        super.onPlayTime(width, subStateCode, time);
        for (IMediaPlayListener l : listeners) {
            l.onPlayTime(width, subStateCode, time);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int width, int subStateCode, long time, long stamp) {
        super.onPlayerTimeAndStamp(width, subStateCode, time, stamp);
        for (IMediaPlayListener l : listeners) {
            l.onPlayerTimeAndStamp(width, subStateCode, time, stamp);
        }
    }

    @Override
    public void onFileTime(int width, int subStateCode, long time, long stamp) {
        super.onFileTime(width, subStateCode, time, stamp);
        for (IMediaPlayListener l : listeners) {
            l.onFileTime(width, subStateCode, time, stamp);
        }
    }

    @Override
    public void onResolutionChanged(int width, int height, int reserved, int subStateCode) {
        // subStateCode stays last here, matching the base overload's parameter order.
        super.onResolutionChanged(width, height, reserved, subStateCode);
        for (IMediaPlayListener l : listeners) {
            l.onResolutionChanged(width, height, reserved, subStateCode);
        }
    }

    @Override
    public void onReceiveData(int width, int height, int subStateCode) {
        super.onReceiveData(width, height, subStateCode);
        for (IMediaPlayListener l : listeners) {
            l.onReceiveData(width, height, subStateCode);
        }
    }

    @Override
    public void onReceiveData(int width, int height, byte[] data, int subStateCode) {
        // As with the shorter onReceiveData, one shared byte array goes to all listeners in turn.
        super.onReceiveData(width, height, data, subStateCode);
        for (IMediaPlayListener l : listeners) {
            l.onReceiveData(width, height, data, subStateCode);
        }
    }

    @Override
    public void onProgressStatus(int width, int subStateCode, String pBuffer) {
        super.onProgressStatus(width, subStateCode, pBuffer);
        for (IMediaPlayListener l : listeners) {
            l.onProgressStatus(width, subStateCode, pBuffer);
        }
    }

    @Override
    public void onStreamLogInfo(int width, int subStateCode, String pBuffer) {
        super.onStreamLogInfo(width, subStateCode, pBuffer);
        for (IMediaPlayListener l : listeners) {
            l.onStreamLogInfo(width, subStateCode, pBuffer);
        }
    }

    @Override
    public void onPlaybackFileChanged(int width, int subStateCode, String startTime) {
        super.onPlaybackFileChanged(width, subStateCode, startTime);
        for (IMediaPlayListener l : listeners) {
            l.onPlaybackFileChanged(width, subStateCode, startTime);
        }
    }

    @Override
    public void onStreamUrl(int width, int subStateCode, String statusStr, int type) {
        super.onStreamUrl(width, subStateCode, statusStr, type);
        for (IMediaPlayListener l : listeners) {
            l.onStreamUrl(width, subStateCode, statusStr, type);
        }
    }

    @Override
    public void onStreamTypeChange(int streamWidth, int streamHeight, int streamUseType, int playType, int subCode) {
        // playType and subCode land unchanged in the base's streamType and delayTime positions;
        // only the parameter names differ.
        super.onStreamTypeChange(streamWidth, streamHeight, streamUseType, playType, subCode);
        for (IMediaPlayListener l : listeners) {
            l.onStreamTypeChange(streamWidth, streamHeight, streamUseType, playType, subCode);
        }
    }

    @Override
    public void onTransportDetectInfo(int width, int subStateCode, int netDelay, int netJitter) {
        // Per-window network delay and jitter values pass through as they are, with no averaging
        // or checks.
        super.onTransportDetectInfo(width, subStateCode, netDelay, netJitter);
        for (IMediaPlayListener l : listeners) {
            l.onTransportDetectInfo(width, subStateCode, netDelay, netJitter);
        }
    }

    @Override
    public String onRequest(int width, int subStateCode, String url, int reserved) {
        // There is no super call, so the base null never takes part. With no listeners, or only
        // null replies, the result stays null.
        String res = null;
        for (IMediaPlayListener l : listeners) {
            String r = l.onRequest(width, subStateCode, url, reserved);
            // A later non-null reply overwrites an earlier one, and a null reply never clears it.
            // For example, replies null, "a", "b" give "b", and replies "a", null give "a". Every
            // listener is still called after one has answered.
            if (r != null) res = r;
        }
        return res;
    }

    @Override
    public void onHowling(int width, String pszDevId, int chnId) {
        // The last forwarded callback; it passes the window, the device id string and the channel
        // to each listener.
        super.onHowling(width, pszDevId, chnId);
        for (IMediaPlayListener l : listeners) {
            l.onHowling(width, pszDevId, chnId);
        }
    }
}
