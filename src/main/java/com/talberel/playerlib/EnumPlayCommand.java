/*
 * Lists the player commands, each paired with a camel-case command name, and maps an integer id to
 * a command by its declaration position. Any id that matches no position resolves to UNKNOWN.
 */
package com.talberel.playerlib;

public enum EnumPlayCommand {
    INIT("init"),
    UNINIT("uninit"),
    SET_ALL_TOOLBAR("setAllToolBar"),
    UPDATE_CAMERA("updateCamera"),

    PLAY_REAL("playRtspReal"),
    PLAY_FILE("playFile"),
    STOP_REAL("stopRtspReal"),
    PLAY_BACK("playRtspBack"),
    STOP_BACK("stopRtspBack"),

    PLAY_SINGLE("playSingle"),
    PLAY_BATCH("playBatch"),

    PLAY_CURPAGE("playCurPage"), // 根据指定的cameras列表，显示cameras[currindex...] 开始的cameras[currindex........currindex + splitnum-1]窗口

    VIDEO_STATUS("videoStatus"),//返回视频播放状态

    VIDEO_PRIVACY("videoPrivacy"),

    PLAY("play"),
    STOP("stop"),
    STOPFILE("stopFile"),
    ADD_PB_FILE_LIST("addPBFileList"),
    UPDATE_PB_FILE_LIST("updatePBFileList"),
    STOP_ALL("stopAll"),
    REPLAY("replay"),
    RESUME("resume"),
    PAUSE("pause"),
    REMOVE("remove"),
    REMOVE_ALL("removeAll"),

    SET_PLAY_SPEED("setPlaySpeed"),

    GET_PLAY_SPEED("getPlaySpeed"),

    RESET_EZOOM_SCALE("resetEZoomScale"),

    SEEK("seek"),

    OPEN_AUDIO("openAudio"),
    CLOSE_AUDIO("closeAudio"),

    START_CHANNEL_TALK("startChannelTalk"),
    START_TALK("startTalk"),
    STOP_TALK("stopTalk"),

    SET_HOST("setHost"),
    GET_MEDIA_FOLDER("getMediaFolder"),
    START_RECORD("startRecord"), //开始本地录制
    STOP_RECORD("stopRecord"),   // 停止本地录制
    SNAP_SHOT("snapShot"), // 本地抓拍
    MAXIMIZE_WINDOW("maximizeWindow"),//放大窗口全屏
    RESUME_WINDOW("resumeWindow"),//恢复窗口
    IS_WINDOW_MAX("isWindowMax"),//窗口是否全屏播放状态

    SET_ENABLE_PTZ("setEnablePtz"),//控制是否响应云台控制
    SET_ENABLE_EZOOM("setEnableEZoom"), // 控制是否响应局部放大

    IS_OPEN_PTZ("isPtzOpened"),//云台控制是否开启
    IS_OPEN_AUDIO("isAudioOpened"),//声音是否开启
    IS_RECORDING("isRecording"),//视频是否正在录制
    IS_TALKING("isTalking"),//是否正在语音对讲
    IS_PLAYING("isPlaying"),//是否正在播放
    IS_PAUSE("isPause"),//是否暂停
    REWAKE("rewake"),//唤醒睡眠设备

    GET_SELECTED_WINDOW_INDEX("getSelectedWindowIndex"), //获取当前选中的窗口索引

    GET_PAGE_CELL_NUMBER("getPageCellNumber"), //获取分屏cell个数
    GET_CURRENT_PAGE("getCurrentPage"), //获取当前页码
    SWITCH_TOPAGE("switchToPage"), //跳转到某一页
    SET_SELECTWININDEX("setSelectWinIndex"), //设置选中窗口
    GET_PAGE_COUNT("getPageCount"), //获取分屏页码数量
    GET_WININDEX_BY_POSITION("getWinIndexByPosition"), //根据窗口位置获取窗口winIndex
    GET_CAMERA_BY_INDEX("getCamera"), //根据索引获取camera


    /**
     * UNKNOWN is what getCommandById returns for an id it cannot match, and its name string is
     * kept as "unknow".
     */
    UNKNOWN("unknow");
    /**
     * Command name string read through getName(), separate from the constant's Java name.
     */
    private String name;

    EnumPlayCommand(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Scans values() linearly and compares each ordinal, so the id is the declaration position: 0
     * gives INIT, 4 gives PLAY_REAL, and a negative or too-large id gives UNKNOWN. Inserting or
     * reordering constants shifts every later id, so callers sending numbers must stay in step
     * with this order.
     */
    public static EnumPlayCommand getCommandById(int id) {
        for (EnumPlayCommand event : EnumPlayCommand.values()) {
            if (event.ordinal() == id) {
                return event;
            }
        }
        return UNKNOWN;
    }
}
