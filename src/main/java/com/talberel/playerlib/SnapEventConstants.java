/*
 * Holds the snapshot event callback name and its state key. The enum's toString returns that key,
 * so each enum value can stand in directly for the event name string.
 */
package com.talberel.playerlib;

public class SnapEventConstants {
    public static final String MEDIA_SNAP_EVENT_CALLBACK = "onClickSnapViewListener";
    public static class OnSnapKey {
        public static final String SNAP_STATE = "snapState";
    }

    public enum EnumSnapEvent {
        // 抓拍状态
        EVENT_SNAP_STATUS(SnapEventConstants.OnSnapKey.SNAP_STATE);
        private String name;
        EnumSnapEvent(String name) {
            this.name = name;
        }
        public String toString() {
            return name;
        }
    }

}
