/*
 * Turns player callbacks into React Native direct events for a given player view. Each send method
 * posts a Runnable to the UI thread, where it builds a map holding an eventName entry plus its
 * payload and passes it to dispatchEvent under one of the listener names that DHPlayerViewManager
 * registers. dispatchEvent finds the UIManagerModule's event dispatcher through the view's context
 * and queues a ReactPlayEvent aimed at the view's id. One shared instance is created on first use
 * and returned to every caller.
 */
package com.talberel.playerlib;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dahua.dhplaycomponent.common.TalkResultType;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class DispatchEventManager {
    /**
     * Created lazily by getInstance; the class keeps no other state, so each method depends only
     * on its arguments.
     */
    private static DispatchEventManager instance;
    /**
     * Key under which each payload names its sub-event, letting one listener such as
     * onPlayListener carry several kinds of event.
     */
    public static final String COMMON_EVENT_NAME_KEY = "eventName";

    public static DispatchEventManager getInstance() {
        if (instance == null) {
            instance = new DispatchEventManager();
        }
        return instance;
    }

    private DispatchEventManager() {
    }

    public void sendPlayStatusEvent(RCTDHPlayer view, int winIndex, PlayStatusType type) {
        // The map is built and dispatched inside the Runnable on the UI thread, whichever thread
        // calls this method.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, "onPlayStatus");
                writableMap.putInt("winIndex", winIndex);
                // status is the SDK ordinal, the same number exported as the PlayState values,
                // e.g. a failed play sends PlayStatusType.ePlayFailed.ordinal().
                writableMap.putInt("status", type.ordinal());
                dispatchEvent(view, "onPlayListener", writableMap);
            }
        });
    }

    public void sendShowBitrateEvent(RCTDHPlayer view, int winIndex, float bitrate) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, "onShowBitrate");
                writableMap.putInt("winIndex", winIndex);
                // The float bitrate is widened to a double for the map.
                writableMap.putDouble("bitrate", bitrate);

                dispatchEvent(view, "onPlayListener", writableMap);
            }
        });
    }

    public void sendPlayTimeEvent(RCTDHPlayer view, int winIndex, long time) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, "onPlayTime");
                writableMap.putInt("winIndex", winIndex);
                // The cast keeps only the low 32 bits, so times above Integer.MAX_VALUE wrap to
                // other values.
                writableMap.putInt("time", (int) time);

                dispatchEvent(view, "onPlayListener", writableMap);
            }
        });
    }

    /**
     * Unlike the other play events, the window index goes under the key index, and the file info
     * is passed on as a JSON string without being parsed.
     */
    public void onPlaybackFileChanged(RCTDHPlayer view, int index, String fileInfoJson) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, "onPlayBackFile");
                writableMap.putInt("index", index);
                writableMap.putString("fileInfoJson", fileInfoJson);

                dispatchEvent(view, "onPlayListener", writableMap);
            }
        });
    }

    /**
     * Sent to onClickSnapViewListener with the sub-event snapState; the file path and capture type
     * are passed through unchanged.
     */
    public void sendSnapEvent(RCTDHPlayer view, String path,int type) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, "snapState");
                writableMap.putString("filePath", path);
                writableMap.putInt("mediaCaptureType", type);
                dispatchEvent(view, "onClickSnapViewListener", writableMap);
            }
        });
    }
    

    public void sendFileTimeEvent(RCTDHPlayer view, int winIndex, long startTime, long endTime) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, "onFileTime");
                writableMap.putInt("winIndex", winIndex);
                // Both times are narrowed to int like the play time, so values beyond the int
                // range wrap.
                writableMap.putInt("startTime", (int) startTime);
                writableMap.putInt("endTime", (int) endTime);

                dispatchEvent(view, "onPlayListener", writableMap);
            }
        });
    }

    public void sendWinOperationEvent(RCTDHPlayer view, String eventName, WritableMap writableMap) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A caller's map is used as is, so eventName is written into that map and replaces
                // any eventName it already held; a null map is replaced by a fresh one.
                WritableMap map = writableMap;
                if (map == null) {
                    map = Arguments.createMap();
                }
                map.putString(COMMON_EVENT_NAME_KEY, eventName);
                dispatchEvent(view, "onWinOpListener", map);
            }
        });
    }

    public void sendPtzControlEvent(RCTDHPlayer view, int winIndex, PtzOperation oprType, boolean isLongPress) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, "onPtzControl");
                writableMap.putInt("winIndex", winIndex);
                // ptzOptType is the ordinal of this method's PtzOperation type, the one imported
                // from the com.android.dhsdk.play.common package.
                writableMap.putInt("ptzOptType", oprType.ordinal());
                writableMap.putBoolean("isLongPress", isLongPress);
                dispatchEvent(view, "onPTZListener", writableMap);
            }
        });
    }
    
    public void sendTalkResultEvent(RCTDHPlayer view, int winIndex, TalkResultType resultType) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, "onTalkResult");
                writableMap.putInt("winIndex", winIndex);
                // Sends the TalkResultType ordinal, which scripts can compare against the exported
                // TalkResultType map.
                writableMap.putInt("talkResult", resultType.ordinal());
                dispatchEvent(view, "onTalkListener", writableMap);
            }
        });
    }

    public void sendHostStateEvent(RCTDHPlayer view, String eventName) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, eventName);

                dispatchEvent(view, "onLifecycleListener", writableMap);
            }
        });
    }

    public void sendUserNoteEvent(RCTDHPlayer view, String eventName) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString(COMMON_EVENT_NAME_KEY, eventName);

                dispatchEvent(view, "onUserNoteListener", writableMap);
            }
        });
    }


    /**
     * The event targets the view's React id; any exception, such as a context that is not a
     * ReactContext or a missing UI manager module, is printed and the event is dropped.
     */
    public void dispatchEvent(RCTDHPlayer root, String eventName, WritableMap eventData) {
        try {
            ReactContext reactContext = (ReactContext) root.getContext();
            int viewId = root.getId();
            EventDispatcher eventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
            eventDispatcher.dispatchEvent(new ReactPlayEvent(viewId, eventName, eventData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Carries a name and payload to one view; dispatch hands them to RCTEventEmitter.receiveEvent,
     * which delivers them to the JavaScript prop registered for that name.
     */
    class ReactPlayEvent extends Event<ReactPlayEvent> {
        String eventName;
        WritableMap eventData;

        public ReactPlayEvent(int viewId, String eventName, WritableMap eventData) {
            super(viewId);
            this.eventName = eventName;
            this.eventData = eventData;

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

        @Override
        public boolean canCoalesce() {
            return false;
        }
    }


}
