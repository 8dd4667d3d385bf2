/*
 * Holds the string keys shared with JavaScript for the timeline view's one direct event and its
 * three touch kinds; each enum constant's toString returns its key.
 */
package com.talberel.dateseek;

public class CmdsEventConstants {
    public static final String TIME_SHAFT_EVENT_CALLBACK = "onRCTTimeShaftView";
    public static class OnTouchKey {
        public static final String ON_PAN_DID_END = "panDidEnd";
        public static final String ON_PINCH_DID_END = "pinchDidEnd";
        public static final String ON_ACTION_ING = "actioning";
    }

    public enum EnumTouchEvent {
        EVENT_PNA_DID_END(OnTouchKey.ON_PAN_DID_END),
        ON_PINCH_DID_END(OnTouchKey.ON_PINCH_DID_END),
        EVENT_ACTION_ING(OnTouchKey.ON_ACTION_ING);

        private String name;

        EnumTouchEvent(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }
}
