/*
 * Delivers timeline touch events from a view to JavaScript. sendTouchEvent posts to the UI thread
 * and packs the event kind under cmd and the time under dateTime. dispatchEvent then wraps that
 * map in a ReactPlayEvent addressed to the view's tag and sends it through the UIManagerModule
 * event dispatcher. One lazily created instance is shared by all views.
 */
package com.talberel.dateseek;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class DispatchEventManager {
    private static DispatchEventManager instance = null;

    public static final String COMMON_EVENT_NAME_KEY = "cmd";

    public static DispatchEventManager getInstance() {
        if (instance == null) {
            instance = new DispatchEventManager();
        }
        return instance;
    }

    private DispatchEventManager() {
    }


    public void sendTouchEvent(final RCTDateSeekBar root, final String cmd, final int curValue) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, cmd);
                writableMap.putInt("dateTime", curValue);
                dispatchEvent(root, CmdsEventConstants.TIME_SHAFT_EVENT_CALLBACK, writableMap);
            }
        });
    }

    public void dispatchEvent(RCTDateSeekBar root, String cmd, WritableMap data) {
        // The view must have been created with a ReactContext, as the view manager's
        // ThemedReactContext is; otherwise this cast throws.
        ReactContext reactContext = (ReactContext) root.getContext();
        int viewId = root.getId();
        reactContext.getNativeModule(UIManagerModule.class)
                .getEventDispatcher()
                .dispatchEvent(new ReactPlayEvent(viewId, cmd, data));
    }

    /**
     * Carries a fixed name and payload; dispatch hands both to the JavaScript event emitter under
     * the view tag given at construction.
     */
    class ReactPlayEvent extends Event<ReactPlayEvent> {
        String eventName;
        WritableMap eventData;

        public ReactPlayEvent(int viewId, String cmd, WritableMap data) {
            super(viewId);
            this.eventName = cmd;
            this.eventData = data;
        }

        @Override
        public String getEventName() {
            return eventName;
        }

        public WritableMap getEventData() {
            return eventData;
        }

        @Override
        public void dispatch(RCTEventEmitter rctEventEmitter) {
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), getEventData());
        }
    }
}
