package com.android.dhsdk.play;

import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Forwards PTZ callbacks to the inherited implementation and then to each registered listener.
 */
public class PTZListenerCompat extends IPTZListener {

    /**
     * Keeps registration order, so listeners are called in the order they were added. It is
     * copy-on-write, so registering or removing during a dispatch applies from the next one.
     */
    private final Set<IPTZListener> listeners = new CopyOnWriteArraySet<>();

    public PTZListenerCompat() {
    }

    public void addListener(IPTZListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IPTZListener listener)
    {
        listeners.remove(listener);
    }

    @Override
    public void onPTZControl(int winIndex, PtzOperation operation, boolean bStart, boolean isSdk) {
        super.onPTZControl(winIndex, operation, bStart, isSdk);
        for (IPTZListener listener : listeners) {
            listener.onPTZControl(winIndex, operation, bStart, isSdk);
        }
    }

    @Override
    public void onPTZZooming(int winIndex, float value, PtzOperation operation, PtzZoomState zoomState) {
        super.onPTZZooming(winIndex, value, operation, zoomState);
        for (IPTZListener listener : listeners) {
            listener.onPTZZooming(winIndex, value, operation, zoomState);
        }
    }
}
