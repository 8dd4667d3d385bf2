/*
 * Holds the string keys shared by the native time ruler and its JavaScript side: the one event
 * name each ruler callback is sent under, and the values put in that event's "cmd" field to say
 * which gesture happened. EnumTouchEvent wraps four of those keys so that toString yields the key
 * itself.
 */
package com.talberel.videoplaybacktimeruler;

public class CmdEventConstants {
    public static final String TIME_RULER_EVENT_CALLBACK = "onRCTRecordTimeRulerView";//回调通用key


    public static class OnTouchKey {
        public static final String ON_ACTION_ING = "actioning";//onChangeTime时callbakcKey
        public static final String ON_POP_TIME_PICKER = "ON_POP_TIME_PICKER";
        public static final String ON_POP_TIME_DISMISS = "ON_POP_TIME_DISMISS";
        public static final String ON_POP_PLAY_INVALID = "ON_POP_PLAY_INVALID";
        public static final String ON_PINCH_DID_END = "pinchDidEnd";//onStopZoom时callbackKey
        public static final String ON_PAN_DID_END = "panDidEnd";//onStopTrackingTouch时callbackKey
        public static final String ON_GO_TO_LIVE = "gotoLive";//onGotoLive时callbackKey
        public static final String ON_GO_TO_DOWNLOAD = "gotoDownload";
    }

    public enum EnumTouchEvent {
        /**
         * Each constant carries its key, so EVENT_PNA_DID_END.toString() gives "panDidEnd" and a
         * constant can stand wherever the raw key string is expected.
         */
        EVENT_PNA_DID_END(CmdEventConstants.OnTouchKey.ON_PAN_DID_END), ON_PINCH_DID_END(CmdEventConstants.OnTouchKey.ON_PINCH_DID_END), EVENT_ACTION_ING(CmdEventConstants.OnTouchKey.ON_ACTION_ING), ON_GO_TO_LIVE(CmdEventConstants.OnTouchKey.ON_GO_TO_LIVE);
        private String name;

        EnumTouchEvent(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
