/*
 * Defines the string keys and integer codes that the React Native player bridge shares with
 * JavaScript. Each enum pairs a script-facing key with the ordinal of a matching player SDK enum
 * constant for play status, talk result, window control or PTZ operation. The view manager exports
 * these pairs as constant maps, so scripts can compare the numeric codes carried by events against
 * named keys. Nested key classes repeat the same key strings as plain constants, which lets Java
 * code refer to a key without going through the enum. Nothing in the code ties the two copies
 * together, so a changed key has to be changed in both places.
 */
package com.talberel.playerlib;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.PtzOperation;
import com.android.dahua.dhplaycomponent.common.TalkResultType;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;

public class Constants {

    /**
     * Map keys for player response payloads: the window index, the command, its result and a tag,
     * plus boolean flags for a window's PTZ, audio, recording, pause, talk and play state.
     */
    public static class PlayRespKey {
        public static final String WIN_INDEX = "winIndex";
        public static final String CMD_KEY = "cmd";
        public static final String RESULT = "result";

        public static final String TAG_KEY = "tag";
        public static final String IS_PTZ_OPENED = "isPtzOpened";
        public static final String IS_AUDIO_OPENED = "isAudioOpened";
        public static final String IS_RECORDING = "isRecording";
        public static final String IS_PAUSE = "isPause";
        public static final String IS_TALKING = "isTalking";
        public static final String IS_PLAYING = "isPlaying";
    }

    /**
     * Each value is the ordinal of the matching SDK PlayStatusType constant, so it follows the
     * SDK's declaration order and shifts if that enum is reordered.
     * DispatchEventManager.sendPlayStatusEvent sends the same SDK ordinal as status, so a script
     * can match that number against the PlayState map exported under these keys.
     */
    public enum PlayState {
        /** 请求开始码流播放 **/
        eStreamStartRequest ("streamStartRequest",PlayStatusType.eStreamStartRequest.ordinal()),
        /** 码流播放 **/
        eStreamPlayed ("streamPlayed",PlayStatusType.eStreamPlayed.ordinal()),
        /** 解码第一帧画面显示 **/
        ePlayFirstFrame ("playFirstFrame",PlayStatusType.ePlayFirstFrame.ordinal()),
        /** 播放结束 **/
        ePlayEnd ("playEnd",PlayStatusType.ePlayEnd.ordinal()),
        /** 播放结束 **/
        ePlayOver ("playOver",PlayStatusType.ePlayOver.ordinal()),
        /** 网络断开 **/
        eNetworkaAbort ("networkAbort",PlayStatusType.eNetworkAbort.ordinal()),
        /** 播放失败 **/
        ePlayFailed ("playFailed",PlayStatusType.ePlayFailed.ordinal()),
        /** 文件损坏 **/
        eBadFile ("badFile",PlayStatusType.eBadFile.ordinal()),
        /** seek失败 **/
        eSeekFailed ("seekFailed",PlayStatusType.eSeekFailed.ordinal()),
        /** seek成功 **/
        eSeekSuccess ("seekSuccess",PlayStatusType.eSeekSuccess.ordinal()),
        /** seek跨界 **/
        eSeekCrossBorder ("seekCrossBorder",PlayStatusType.eSeekCrossBorder.ordinal()),
        /** 未知状态 **/
        eStatusUnknow ("statusUnknow",PlayStatusType.eStatusUnknown.ordinal()),
        /** 流处理提示超时 **/
        eStatusTimeOut ("statusTimeOut",PlayStatusType.eStatusTimeOut.ordinal()),
        /** 码流休眠 **/
        ePlaySleep ("playSleep",PlayStatusType.ePlaySleep.ordinal()),
        /** 设备不在线 **/
        ePlayOffline ("playOffline",PlayStatusType.ePlayOffline.ordinal()),
        /** 隐私保护 **/
        ePlayPrivacy ("playPrivacy",PlayStatusType.ePlayPrivacy.ordinal()),
        /** 即将播放 **/
        ePlaySleepWillPlay ("playSleepWillPlay",PlayStatusType.ePlaySleepWillPlay.ordinal()),
        /** Rtsp密码不匹配 **/
        eplayRtspKeyMismatch ("playRtspKeyError",PlayStatusType.eplayRtspKeyMismatch.ordinal()),
        /** Hls密码错误 **/
        eplayHlsKeyError ("playHlsKeyError",PlayStatusType.eplayHlsKeyError.ordinal()),
        /** Http密码错误 **/
        ePlayDhHttpKeyError ("playDhHttpKeyError",PlayStatusType.ePlayDhHttpKeyError.ordinal());
        /**
         * Key exported to JavaScript; some differ from the constant name, e.g.
         * eplayRtspKeyMismatch is exported as playRtspKeyError and eNetworkaAbort as networkAbort.
         */
        private String key;
        /**
         * SDK ordinal, fixed once when the enum class is loaded.
         */
        private int value;
        PlayState(String key, int value) {
            this.key = key;
            this.value = value;
        }
        public  String getKey() {
            return key;
        }
        public int getValue() {
            return value;
        }

        /**
         * String copies of the play state keys above; each has to stay equal to its enum key by
         * hand, including playRtspKeyError for the RTSP mismatch state.
         */
        public static class PlayStateKey {
            /** 请求开始码流播放 **/
            public static final String STREAM_START_REQUEST ="streamStartRequest";
            /** 码流播放 **/
            public static final String STREAM_PLAYED ="streamPlayed";
            /** 解码第一帧画面显示 **/
            public static final String PLAY_FIRST_FRAME ="playFirstFrame";
            /** 播放结束 **/
            public static final String PLAY_END = "playEnd";
            /** 播放结束 **/
            public static final String PLAY_OVER = "playOver";
            /** 网络断开 **/
            public static final String NETWORK_ABORT = "networkAbort";
            /** 播放失败 **/
            public static final String PLAY_FAILED = "playFailed";
            /** 文件损坏 **/
            public static final String BAD_FILE = "badFile";
            /** seek失败 **/
            public static final String SEEK_FAILED = "seekFailed";
            /** seek成功 **/
            public static final String SEEK_SUCCESS = "seekSuccess";
            /** seek跨界 **/
            public static final String SEEK_CROSS_BORDER = "seekCrossBorder";
            /** 未知状态 **/
            public static final String STATUS_UNKNOW = "statusUnknow";
            /** 流处理提示超时 **/
            public static final String STATUS_TIMEOUT = "statusTimeOut";
            /** 码流休眠 **/
            public static final String PLAY_SLEEP = "playSleep";
            /** 设备不在线 **/
            public static final String PLAY_OFFLINE = "playOffline";
            /** 隐私保护 **/
            public static final String PLAY_PRIVACY = "playPrivacy";
            /** 即将播放 **/
            public static final String PLAY_SLEEPWILLPLAY = "playSleepWillPlay";
            /** Rtsp密码不匹配 **/
            public static final String PLAY_RTSP_KEY_MISMATCH = "playRtspKeyError";
            /** Hls密码错误 **/
            public static final String PLAY_HLS_KEY_Error = "playHlsKeyError";
            /** Http密码错误 **/
            public static final String PLAY_DHHTTP_KEY_ERROR = "playDhHttpKeyError";
        }
    }

    /**
     * Talk result codes whose value is the ordinal of the matching SDK TalkResultType;
     * sendTalkResultEvent puts that same ordinal under talkResult, so scripts can match it against
     * the exported TalkResultType map.
     */
    public enum TalkResType {
        success("talkSuccess",TalkResultType.eTalkSuccess.ordinal()),
        failed("talkFailed",TalkResultType.eTalkFailed.ordinal()),
        unknown("talkUnknown",TalkResultType.eTalkUnknow.ordinal());
        private String key;
        private int value;
        TalkResType(String key, int value) {
            this.key = key;
            this.value = value;
        }
        public String getKey() {
            return key;
        }
        public int getValue() {
            return value;
        }

        /**
         * Plain string copies of the three talk keys; they have to match the enum keys, as nothing
         * links them.
         */
        public static class TalkResultKey {
            /** 开启对讲成功 **/
            public static final String TALK_SUCCESS = "talkSuccess";
            /** 开启对讲失败 **/
            public static final String TALK_FAILED = "talkFailed";
            /** 开启对讲未知状态 **/
            public static final String TALK_UNKNOWN = "talkUnknown";
        }

    }

    /**
     * Window control actions exported as WinControlType; refresh maps to the SDK constant
     * Control_Reflash, so its value is that constant's ordinal.
     */
    public enum WinControlType {
        open("open",ControlType.Control_Open.ordinal()),
        refresh("refresh",ControlType.Control_Reflash.ordinal()),
        replay("replay",ControlType.Control_Replay.ordinal());
        private String key;
        private int value;
        WinControlType(String key, int value) {
            this.key = key;
            this.value = value;
        }
        public String getKey() {
            return key;
        }
        public int getValue() {
            return value;
        }
        /**
         * Plain string copies of the three window control keys, kept equal to the enum keys by
         * hand.
         */
        public static class WinControlTypeKey {
            /** 打开视频 **/
            public static final String OPEN ="open";
            /** 刷新 **/
            public static final String REFRESH = "refresh";
            /** 视频重播 **/
            public static final String REPLAY = "replay";
        }
    }

    /**
     * PTZ directions, zoom, stop and a default entry, each valued with the ordinal of the
     * PtzOperation constant from the dhplaycomponent package and exported as the PtzOptType map;
     * zoomin and zoomout are keyed zoomIn and zoomOut.
     */
    public enum PtzOpType {
        up("up",PtzOperation.up.ordinal()),
        down("down",PtzOperation.down.ordinal()),
        left("left",PtzOperation.left.ordinal()),
        right("right",PtzOperation.right.ordinal()),
        leftUp("leftUp",PtzOperation.leftUp.ordinal()),
        rightUp("rightUp",PtzOperation.rightUp.ordinal()),
        leftDown("leftDown",PtzOperation.leftDown.ordinal()),
        rightDown("rightDown",PtzOperation.rightDown.ordinal()),
        zoomin("zoomIn",PtzOperation.zoomin.ordinal()),
        zoomout("zoomOut",PtzOperation.zoomout.ordinal()),
        stop("stop",PtzOperation.stop.ordinal()),
        deFault("deFault",PtzOperation.deFault.ordinal());
        private String key;
        private int value;
        PtzOpType(String key, int value) {
            this.key = key;
            this.value = value;
        }
        public String getKey() {
            return key;
        }
        public int getValue() {
            return value;
        }

        /**
         * Plain string copies of the PTZ keys, with the camel-case spellings zoomIn, zoomOut,
         * leftUp and deFault used by the enum.
         */
        public static class PtzOpTypeKey {
            public static final String UP ="up";
            public static final String DOWN = "down";
            public static final String LEFT = "left";
            public static final String RIGHT = "right";
            public static final String LEFTUP = "leftUp";
            public static final String RIGHTUP = "rightUp";
            public static final String LEFTDOWN = "leftDown";
            public static final String RIGHTDOWN = "rightDown";
            public static final String ZOOMIN = "zoomIn";
            public static final String ZOOMOUT = "zoomOut";
            public static final String STOP = "stop";
            public static final String DEFAULT = "deFault";
        }
    }

}
