/*
 * Defines the "onLifecycleListener" callback name and three host lifecycle events (resume, pause,
 * destroy), each printing as its "onHost…" key string through toString().
 */
package com.talberel.playerlib;

public class HostStateEventConstants {
    public static final String LIFE_CIRCLE_EVENT_CALLBACK = "onLifecycleListener";

    public enum EnumHostStateEvent{
        EVENT_HOST_RESUME(OnHostStateKey.HOST_RESUME),
        EVENT_HOST_PAUSE(OnHostStateKey.HOST_PAUSE),
        EVENT_HOST_DESTROY(OnHostStateKey.HOST_DESTROY) ;

        private String name;
        EnumHostStateEvent(String name){
            this.name = name;
        }

        /**
         * Returns the OnHostStateKey string rather than the constant name, so EVENT_HOST_PAUSE
         * prints as "onHostPause".
         */
        @Override
        public String toString() {
            return name;
        }
    }
    public static class OnHostStateKey {
        public static final String HOST_DESTROY = "onHostDestroy";
        public static final String HOST_PAUSE = "onHostPause";
        public static final String HOST_RESUME = "onHostResume";
    }
}
