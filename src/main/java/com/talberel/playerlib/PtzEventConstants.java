/*
 * Defines the "onPTZListener" callback name and a single PTZ control event, whose toString() gives
 * the "onPtzControl" key.
 */
package com.talberel.playerlib;

/**
 * ptz控制
 */
public class PtzEventConstants {

    public static final String PTZ_EVENT_CALLBACK = "onPTZListener";

    public static class OnPtzKey {
        public static final String PTZ_CONTROL = "onPtzControl";
    }

    public enum EnumPtzEvent {
        EVENT_PTZ_CONTROL(OnPtzKey.PTZ_CONTROL);
        private String name;

        EnumPtzEvent(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }

    }
}
