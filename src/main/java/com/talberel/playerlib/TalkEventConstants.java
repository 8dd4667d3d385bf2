/*
 * Holds the talk event callback name and its result key. The enum's toString returns that key, so
 * each enum value can be used directly as the event name string.
 */
package com.talberel.playerlib;

public class TalkEventConstants {
    
    public static final String TALK_EVENT_CALLBACK = "onTalkListener";
    
    public static class OnTalkKey {
        public static final String TALK_RESULT = "onTalkResult";
    }
    
    public enum EnumTalkEvent {

        // 对讲结果
        EVENT_TALK_RESULT(TalkEventConstants.OnTalkKey.TALK_RESULT);
        private String name;
        EnumTalkEvent(String name) {
            this.name = name;
        }
        public String toString() {
            return name;
        }
    }
}
