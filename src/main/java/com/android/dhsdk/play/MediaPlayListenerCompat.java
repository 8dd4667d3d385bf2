/*
 * Fans media-playback callbacks out from one IMediaPlayListener to any number of registered
 * listeners. addListener and removeListener maintain the set. Each overridden callback first runs
 * the empty base implementation, then forwards the same arguments to every listener in the order
 * they were added. The window-only and stream-id families are forwarded separately. The two
 * onRequest forms differ: the window-only one returns the base default without consulting
 * listeners, while the stream-id one asks every listener and keeps the last non-null reply.
 * onPlayerCreateFinish is not overridden, so it stays a no-op and reaches no listener.
 */
package com.android.dhsdk.play;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Because it is an IMediaPlayListener itself, it can be passed wherever a single listener is
 * expected while serving many.
 */
public class MediaPlayListenerCompat extends IMediaPlayListener {

    /**
     * A copy-on-write set makes add and remove safe across threads; the for-each loops below
     * iterate over a snapshot, so an add or remove during a dispatch applies from the next one.
     */
    private final Set<IMediaPlayListener> listeners = new CopyOnWriteArraySet<IMediaPlayListener>();

    /**
     * Adding a listener that is already present leaves the set unchanged, since the set ignores
     * equal duplicates, so one registered listener never receives an event twice.
     */
    public void addListener(IMediaPlayListener mediaPlayListener) {
        listeners.add(mediaPlayListener);
    }

    /**
     * Removing a listener that was never added changes nothing and raises no error.
     */
    public void removeListener(IMediaPlayListener mediaPlayListener) {
        listeners.remove(mediaPlayListener);
    }

    @Override
    public void onPlayStatusCallback(int winIndex, PlayStatusType showType) {
        // super reaches IMediaPlayListener's empty body, so all the effect comes from the loop,
        // which calls listeners in the order they were added.
        super.onPlayStatusCallback(winIndex, showType);
        // If a listener throws, the exception leaves this method, and listeners later in the set
        // miss this event.
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayStatusCallback(winIndex, showType);
        }
    }

    @Override
    public void onShowBitrate(int winIndex, float bitrate) {
        super.onShowBitrate(winIndex, bitrate);
        // The bitrate float passes through untouched, with no rounding or unit change here.
        for (IMediaPlayListener listener : listeners) {
            listener.onShowBitrate(winIndex, bitrate);
        }
    }

    @Override
    public void onPlayTime(int winIndex, long timeStampS) {
        super.onPlayTime(winIndex, timeStampS);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayTime(winIndex, timeStampS);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int index, long systemSeconds, long timeStampS) {
        super.onPlayerTimeAndStamp(index, systemSeconds, timeStampS);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayerTimeAndStamp(index, systemSeconds, timeStampS);
        }
    }

    @Override
    public void onFileTime(int winIndex, long fileBeginTime, long fileTotalTime) {
        super.onFileTime(winIndex, fileBeginTime, fileTotalTime);
        for (IMediaPlayListener listener : listeners) {
            listener.onFileTime(winIndex, fileBeginTime, fileTotalTime);
        }
    }

    @Override
    public void onResolutionChanged(int winIndex, int width, int height) {
        super.onResolutionChanged(winIndex, width, height);
        for (IMediaPlayListener listener : listeners) {
            listener.onResolutionChanged(winIndex, width, height);
        }
    }

    @Override
    public void onReceiveData(int winIndex, int dataLength) {
        // The length-only overload and the frame-bytes overload are separate events, and a
        // listener that overrides one does not see calls to the other.
        super.onReceiveData(winIndex, dataLength);
        for (IMediaPlayListener listener : listeners) {
            listener.onReceiveData(winIndex, dataLength);
        }
    }

    @Override
    public void onReceiveData(int winIndex, byte[] frameData, int length) {
        super.onReceiveData(winIndex, frameData, length);
        // The same frameData array goes to each listener in turn, so a listener that alters its
        // contents changes what later listeners see.
        for (IMediaPlayListener listener : listeners) {
            listener.onReceiveData(winIndex, frameData, length);
        }
    }

    @Override
    public void onProgressStatus(int winIndex, String message) {
        super.onProgressStatus(winIndex, message);
        for (IMediaPlayListener listener : listeners) {
            listener.onProgressStatus(winIndex, message);
        }
    }

    @Override
    public void onStreamLogInfo(int winIndex, String message) {
        super.onStreamLogInfo(winIndex, message);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamLogInfo(winIndex, message);
        }
    }

    @Override
    public void onPlaybackFileChanged(int winIndex, String filename) {
        super.onPlaybackFileChanged(winIndex, filename);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlaybackFileChanged(winIndex, filename);
        }
    }

    /**
     * Window-only requests are not forwarded: the result is the base default, whatever the
     * registered listeners would answer.
     */
    @Override
    public String onRequest(int winIndex, String request, int origin) {
        return super.onRequest(winIndex, request, origin);
    }

    @Override
    public void onStreamUrl(int winIndex, String url, int urlType) {
        super.onStreamUrl(winIndex, url, urlType);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamUrl(winIndex, url, urlType);
        }
    }

    /**
     * The stream-id variants mirror the window-only ones above: the base call runs first, then
     * each listener, with streamId passed through unchanged.
     */
    @Override
    public void onPlayStatusCallback(int winIndex, int streamId, PlayStatusType showType) {
        super.onPlayStatusCallback(winIndex, streamId, showType);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayStatusCallback(winIndex, streamId, showType);
        }
    }

    @Override
    public void onShowBitrate(int winIndex, int streamId, float bitrate) {
        super.onShowBitrate(winIndex, streamId, bitrate);
        for (IMediaPlayListener listener : listeners) {
            listener.onShowBitrate(winIndex, streamId, bitrate);
        }
    }

    @Override
    public void onPlayTime(int winIndex, int streamId, long timeStampS) {
        super.onPlayTime(winIndex, streamId, timeStampS);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayTime(winIndex, streamId, timeStampS);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int index, int streamId, long systemSeconds, long timeStampS) {
        super.onPlayerTimeAndStamp(index, streamId, systemSeconds, timeStampS);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlayerTimeAndStamp(index, streamId, systemSeconds, timeStampS);
        }
    }

    @Override
    public void onFileTime(int winIndex, int streamId, long fileBeginTime, long fileTotalTime) {
        super.onFileTime(winIndex, streamId, fileBeginTime, fileTotalTime);
        for (IMediaPlayListener listener : listeners) {
            listener.onFileTime(winIndex, streamId, fileBeginTime, fileTotalTime);
        }
    }

    @Override
    public void onResolutionChanged(int winIndex, int streamId, int width, int height) {
        super.onResolutionChanged(winIndex, streamId, width, height);
        for (IMediaPlayListener listener : listeners) {
            listener.onResolutionChanged(winIndex, streamId, width, height);
        }
    }

    @Override
    public void onReceiveData(int winIndex, int streamId, int dataLength) {
        super.onReceiveData(winIndex, streamId, dataLength);
        for (IMediaPlayListener listener : listeners) {
            listener.onReceiveData(winIndex, streamId, dataLength);
        }
    }

    @Override
    public void onReceiveData(int winIndex, int streamId, byte[] frameData, int length) {
        super.onReceiveData(winIndex, streamId, frameData, length);
        for (IMediaPlayListener listener : listeners) {
            listener.onReceiveData(winIndex, streamId, frameData, length);
        }
    }

    @Override
    public void onProgressStatus(int winIndex, int streamId, String message) {
        super.onProgressStatus(winIndex, streamId, message);
        for (IMediaPlayListener listener : listeners) {
            listener.onProgressStatus(winIndex, streamId, message);
        }
    }

    @Override
    public void onStreamLogInfo(int winIndex, int streamId, String message) {
        super.onStreamLogInfo(winIndex, streamId, message);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamLogInfo(winIndex, streamId, message);
        }
    }

    @Override
    public void onPlaybackFileChanged(int winIndex, int streamId, String filename) {
        super.onPlaybackFileChanged(winIndex, streamId, filename);
        for (IMediaPlayListener listener : listeners) {
            listener.onPlaybackFileChanged(winIndex, streamId, filename);
        }
    }

    @Override
    public void onStreamUrl(int winIndex, int streamId, String url, int urlType) {
        super.onStreamUrl(winIndex, streamId, url, urlType);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamUrl(winIndex, streamId, url, urlType);
        }
    }

    /**
     * Forwards the current stream type, the old stream type and the reason code unchanged; nothing
     * is checked or mapped here.
     */
    @Override
    public void onStreamTypeChange(int winIndex, int streamId, int currentStreamType, int oldStreamType, int reason) {
        super.onStreamTypeChange(winIndex, streamId, currentStreamType, oldStreamType, reason);
        for (IMediaPlayListener listener : listeners) {
            listener.onStreamTypeChange(winIndex,streamId,currentStreamType,oldStreamType,reason);
        }
    }

    /**
     * Transport detection results are forwarded as raw ints, and resultMask is not split into bits
     * here.
     */
    @Override
    public void onTransportDetectInfo(int winIndex, int streamId, int subStreamType, int resultMask) {
        super.onTransportDetectInfo(winIndex, streamId, subStreamType, resultMask);
        for (IMediaPlayListener listener : listeners) {
            listener.onTransportDetectInfo(winIndex, streamId, subStreamType, resultMask);
        }
    }

    /**
     * Merges replies: each listener is asked in insertion order, and any non-null reply replaces
     * the one kept so far, so the last non-null reply wins. For example, replies A="x", B=null and
     * C="y" give "y". With no listeners, or with every reply null, the method returns null. The
     * base method is not called.
     */
    @Override
    public String onRequest(int winIndex, int streamId, String request, int origin) {
        String result = null;
        for (IMediaPlayListener listener : listeners) {
            // Every listener is asked even after a non-null reply, so each listener's onRequest
            // runs, including any side effects it has.
            String tempString = listener.onRequest(winIndex, streamId,request,origin);

            // Only null is skipped; an empty string counts as a reply and replaces any earlier
            // one.
            if(tempString!=null){
                result = tempString;
            }
        }
        return result;
    }

}
