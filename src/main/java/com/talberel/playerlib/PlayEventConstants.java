/*
 * Defines the "onPlayListener" callback name and five playback events (status, bitrate, play time,
 * playback file and file time). Each constant takes its string from OnPlayKey, which toString()
 * returns.
 */
package com.talberel.playerlib;

public class PlayEventConstants {
    public static final String MEDIA_PLAY_EVENT_CALLBACK = "onPlayListener";

    public enum EnumPlayEvent {
        EVENT_PLAY_STATUS(OnPlayKey.PLAY_STATUS),//播放状态
        EVENT_PLAY_BITRATE(OnPlayKey.SHOW_BITRATE),//码率信息
        EVENT_PLAY_TIME(OnPlayKey.PLAY_TIME),//播放的时间
        EVENT_PLAYBACK_FILE(OnPlayKey.PLAYBACK_FILE),
        EVENT_FILE_TIME(OnPlayKey.FILE_TIME);

        private String name;

        EnumPlayEvent(String name) {
            this.name = name;
        }

        /**
         * Returns the OnPlayKey value, so EVENT_PLAY_BITRATE prints as "onShowBitrate", not
         * "onPlayBitrate".
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public static class OnPlayKey {
        /**
         * 播放状态
         */
        public static final String PLAY_STATUS = "onPlayStatus";
        /**
         * 播放码率
         */
        public static final String SHOW_BITRATE = "onShowBitrate";
        /**
         * 播放时间
         */
        public static final String PLAY_TIME = "onPlayTime";

        public static final String PLAYBACK_FILE = "onPlayBackFile";

        public static final String FILE_TIME = "onFileTime";
    }
}
