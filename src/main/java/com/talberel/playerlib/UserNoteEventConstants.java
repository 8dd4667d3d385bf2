/*
 * Holds the user-note callback name and the record-stop key. The enum's toString returns that key,
 * so each enum value can be used directly as the event name string.
 */
package com.talberel.playerlib;

public class UserNoteEventConstants {
    public static final String USER_NOTE_EVENT_CALLBACK = "onUserNoteListener";
    public static class OnUserNoteKey {
        public static final String RECORD_STOP = "onRecordStop";
    }
    public enum EnumUserNoteEvent {

        // 录像停止
        EVENT_USER_NOTE(OnUserNoteKey.RECORD_STOP);
        private String name;
        EnumUserNoteEvent(String name) {
            this.name = name;
        }
        public String toString() {
            return name;
        }
    }
}
