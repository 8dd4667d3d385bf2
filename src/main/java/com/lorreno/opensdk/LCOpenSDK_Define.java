/*
 * Groups the SDK's shared constants into public static nested classes, so callers reference them
 * as LCOpenSDK_Define.StreamType.STREAM_MAIN with no instance; the outer class holds no methods
 * and no mutable state. Per-protocol result codes are Strings, while stream, login, player, media,
 * conversion, encryption and device values are ints. The same text recurs across classes, for
 * example "0" in the REST, SIP, RTSP and HLS codes and "39892" in three of them, so a bare code
 * means nothing until it is paired with the class it was checked against. Some classes keep their
 * fields package-private, so only code in this package can read them.
 */
package com.lorreno.opensdk;

/**
 * 宏定义类
 */
public class LCOpenSDK_Define {
    /**
     * Compile-time String constant: javac copies its value into every class that references it, so
     * changing it takes effect only in callers that are recompiled.
     */
    public static final String TAG = "LCOpenSDK";

    /* ******************************** 公共定义 ******************************** */
    /** 公共.请求方式 */
    public static class ProtoType {
        /** 点播:RTSP */
        public static final int RESULT_PROTO_TYPE_RTSP = 0;
        /** 点播:HLS */
        public static final int RESULT_PROTO_TYPE_HLS = 1;
        /** 下载:文件下载 */
        public static final int RESULT_PROTO_TYPE_FILE = 2;
        /** 语音:NETSDK */
        public static final int RESULT_PROTO_TYPE_NETSDK = 3;
        /** 对讲:SIP */
        public static final int RESULT_PROTO_TYPE_SIP = 4;
        /** DHHTTP:RTSP,HLS,SIP,互动对讲 */
        public static final int RESULT_PROTO_TYPE_DHHTTP = 5;
        /** DPSDK:设备语音对讲 */
        public static final int RESULT_PROTO_TYPE_DPSDK = 6;
        /** 快递柜:EXPRESS */
        public static final int RESULT_PROTO_TYPE_EXPRESS = 7;
        /** 云存储:实时流，历史文件 */
        public static final int RESULT_PROTO_TYPE_CLOUDBASE = 8;
        /** 报警:来电呼叫、抓拍 */
        public static final int RESULT_PROTO_TYPE_RTP = 9;
        /** 金融接口 */
        public static final int RESULT_PROTO_TYPE_FINANCECLOUD = 10;
        /** 社区业务接口 */
        public static final int RESULT_PROTO_TYPE_COMMUNITYCLOUD = 11;
        /** M票务 */
        public static final int RESULT_PROTO_TYPE_MSP = 12;
        /** P2P Local */
        public static final int RESULT_PROTO_TYPE_P2P = 13;
        /** 本地接口 */
        public static final int RESULT_PROTO_TYPE_LOCAL = 14;
        /** REST */
        public static final int RESULT_PROTO_TYPE_REST = 99;
    }

    /** 公共.回调结果码 */
    public static class RESTCode {
        /** REST访问失败 */
        public static final String STATE_REST_CONNECTION_FAILD = "0";
    }

    /** 公共.回调结果码 */
    public static class SIPCode {
        /** SIP点播请求失败 */
        public static final String STATE_SIP_PLAY_FAILD = "0";
    }

    /** 公共.回调结果码 */
    public static class RTSPCode {
        /** RTSP.标准返回.数据包分析错误 */
        public static final String STATE_PACKET_FRAME_ERROR = "0";

        /** RTSP.标准返回.TearDown请求返回错误 */
        public static final String STATE_RTSP_TEARDOWN_ERROR = "1";

        /** RTSP.标准返回.已请求Describe */
        public static final String STATE_RTSP_DESCRIBE_READY = "2";

        /** RTSP.标准返回.鉴权失败 */
        public static final String STATE_RTSP_AUTHORIZATION_FAIL = "3";

        /** RTSP.标准返回.视频请求已成功 */
        public static final String STATE_RTSP_PLAY_READY = "4";

        /** RTSP.标准返回.文件点播结束 */
        public static final String STATE_RTSP_FILE_PLAY_OVER = "5";

        /** RTSP.标准返回.已请求暂停 */
        public static final String STATE_RTSP_PAUSE_READY = "6";

        /** RTSP.标准返回.密钥不匹配 */
        public static final String STATE_RTSP_KEY_MISMATCH = "7";

        /**
         * Carries no Javadoc and stands well apart from the small RTSP codes above ("0" to "7").
         * The same "39892" also appears in HLSCode and DHHTTPCode, so a String equals check cannot
         * tell which of the three produced it.
         */
        public static final String STATE_RTSP_DOWNLOAD_ONE_RECORD_FINISH = "39892";

        /** 流量限制提示 */
        public static final String RESULT_STREAM_LIMIT_NOTIFY = "101";
        /** 并发限制提示 */
        public static final String RESULT_CONCURRENT_LIMIT_NOTIFY = "102";

        /** 服务不可用 */
        public static final String STATE_RTSP_SERVICE_UNAVAILABLE = "99";
        /** 用户id基础错误码 */
        public static final String STATE_RTSP_USER_INFO_BASE_START= "100";
        /** RTSP组件异常 */
        public static final String STATE_RTSP_COMPONENT_ERROR = "-1";
    }

    /** 公共.回调结果码 */
    public static class HLSCode {
        /** HLS.下载失败 */
        public static final String HLS_DOWNLOAD_FAILD = "0";

        /** HLS.开始下载 */
        public static final String HLS_DOWNLOAD_BEGIN = "1";

        /** HLS.下载成功 */
        public static final String HLS_DOWNLOAD_END = "2";

        /** HLS.seek成功 */
        public static final String HLS_SEEK_SUCCESS = "3";

        /** HLS.seek失败 */
        public static final String HLS_SEEK_FAILD = "4";

        /** HLS.中断操作已执行 */
        public static final String HLS_ABORT_DONE = "5";

        /** HLS.恢复操作已执行 */
        public static final String HLS_RESUME_DONE = "6";

        /** HLS.下载超时 */
        public static final String HLS_DOWNLOAD_TIMEOUT = "7";

        /** HLS.AES 密码错误 */
        public static final String HLS_PASSWORD_ERROR = "11";

        /** HLS.提取失败 */
        public static final String HLS_EXTRACT_FAILED = "13";

        /**
         * Same "39892" text as the RTSP and DHHTTP one-record-finish codes. Every other HLS code
         * here is a one- or two-digit String, so this one cannot collide with them.
         */
        public static final String HLS_DOWNLOAD_ONE_RECORD_FINISH = "39892";
    }

    /** 公共.回包结果码 */
    public static class FileCode {
        /** File操作失败 */
        public static final String FILE_ERROR = "-1";
    }

    /** 公共.回包结果码 */
    public static class NetSDKCode {
        /** 设备返回操作失败 */
        public static final String NETSDK_FAILED = "-1";

        /** 设备返回操作成功 */
        public static final String NETSDK_SUCCESS = "0";

        /** 号码无权限 */
        public static final String NETSDK_PLAY_NOT_AUTHORIZED = "25";

        /** 快进/快退成功 */
        public static final String NETSDK_SEEK_SUCCESS = "10000";
    }

    /** 公共.登录返回状态码 */
    public static class DHHTTPCode {
        /** DHHTTP.HTTP错误400 */
        public static final String STATE_DHHTTP_BAD_REQUEST = "400000";

        /** DHHTTP.HTTP错误401 */
        public static final String STATE_DHHTTP_UNAUTHORIZED = "401000";

        /** DHHTTP.账户锁定 */
        public static final String STATE_DHHTTP_ACCOUNT_BLOCK = "401011";

        /** DHHTTP.HTTP错误403 */
        public static final String STATE_DHHTTP_FORBIDDEN = "403000";

        /** DHHTTP.秘钥错误 */
        public static final String STATE_DHHTTP_KEY_ERROR = "1000005";

        /** DHHTTP.HTTP错误404 */
        public static final String STATE_DHHTTP_NOTFOUND = "404000";

        /** DHHTTP.HTTP错误408 */
        public static final String STATE_DHHTTP_REQ_TIMEOUT = "408000";

        /** DHHTTP.HTTP错误500 */
        public static final String STATE_DHHTTP_SERVER_ERROR = "500000";

        /** DHHTTP.HTTP错误503 */
        public static final String STATE_DHHTTP_SERVER_UNVALILABLE = "503000";

        /** DHHTTP.HTTP错误504 */
        public static final String STATE_DHHTTP_GATEWAY_TIMEOUT = "504000";

        /** DHHTTP.LHTS连接失败 */
        public static final String STATE_DHHTTP_LHTS_CONNECT_FAILED = "504036";

        /** DHHTTP.TCP连接失败 */
        public static final String STATE_DHHTTP_TCP_CONNECT_FAILED = "504015";

        /** DHHTTP.客户端错误 */
        public static final String STATE_DHHTTP_CLIENT_ERROR = "1000000";

        /** DHHTTP.超出时间限制 */
        public static final String STATE_DHHTTP_OUTOFTIMELIMIT = "1002";

        /**
         * Has no Javadoc and is declared out of numeric order. Together with STATE_DHHTTP_OK
         * "1000" and the codes below, every value from "1000" to "1012" is used exactly once in
         * this class, so a new code in this range must start at "1013" or it will clash.
         */
        public static final String STATE_DHHTTP_HUBLCCALLDISABLED = "1004";

        /**
         * "1003" sits just below the previous line's "1004"; keep it distinct from "1002"
         * (OUTOFTIMELIMIT) above when renumbering, since any comparison is by String content.
         */
        public static final String STATE_DHHTTP_HUBTALKBACKDISABLED = "1003";

        /** DHHTTP.组件异常 */
        public static final String STATE_DHHTTP_COMPONENT_ERROR = "-1";

        /** DHHTTP.播放已请求成功 */
        public static final String STATE_DHHTTP_PLAY_READY = "3000";

        /** DHHTTP.文件播放结束 */
        public static final String STATE_DHHTTP_PLAY_FILE_OVER = "2000";

        /** DHHTTP.播放暂停成功 */
        public static final String STATE_DHHTTP_PAUSE_READY = "4000";

        /** DHHTTP.播放请求失败 */
        public static final String STATE_DHHTTP_PLAY_FAIL = "5000";

        /** DHHTTP.对讲停止 */
        public static final String STATE_DHHTTP_TALK_STOP = "7000";

        /** DHHTTP.成功 */
        public static final String STATE_DHHTTP_OK = "1000";

        /** DHHTTP.服务断开 */
        public static final String STATE_HTTPDH_SERVICE_DISCONNECT = "503001";

        /**
         * Third copy of "39892", shared with RTSPCode and HLSCode; within DHHTTPCode it is the
         * only five-digit value, apart from the six- and seven-digit HTTP-derived codes.
         */
        public static final String STATE_DHHTTP_DOWNLOAD_ONE_RECORD_FINISH = "39892";

        /**
         * The 1001–1012 run begins here unsorted: 1001, 1007, 1011, 1005, 1010, 1009, 1012, 1008,
         * 1006. Check the whole block for duplicates before adding one.
         */
        public static final String STATE_DHHTTP_CHANNELNOBINDSIREN = "1001";

        public static final String STATE_DHHTTP_SIRENDISABLED = "1007";

        public static final String STATE_DHHTTP_SWITCHHIGHSPEEDCHANNLEFAILED = "1011";

        public static final String STATE_DHHTTP_SIRENNOBINDROOM = "1005";

        /**
         * "1010" and "1011" (the line just above) are neighbours in value, though they are
         * declared four lines apart.
         */
        public static final String STATE_DHHTTP_HIGHSPEEDCHANNLEWASUSED = "1010";

        public static final String STATE_DHHTTP_SIRENNOEXIST = "1009";

        public static final String STATE_DHHTTP_INVALIDCHANNEL = "1012";

        public static final String STATE_DHHTTP_SIRENOFFLINE = "1008";

        /**
         * Last of the unsorted run; "1006" fills the gap between "1005" and "1007", completing
         * 1000–1012.
         */
        public static final String STATE_DHHTTP_SIRENTALKDISABLED = "1006";

        /** DHHTTP.设备占线 */
        public static final String STATE_HTTPDH_DEVICE_BUSY_LINE = "503009";

        /** DHHTTP.达到连接上限 */
        public static final String STATE_DHHTTP_P2P_MAXCONNECT = "503007";

        /** DHHTTP.设备验证失败 */
        public static final String STATE_DEVICE_CHECK_FAILED = "503008";

        /** 流量超标 */
        public static final String STATE_DHHTTP_FLOWLIMIT = "503006";
    }

    /** 公共.回包结果码 */
    public static class LogMudule {
        /** 模块名称.点播 */
        public static final String MODULE_REALPLAY = "REALPLAY";
    }

    /** 埋点模块名称 */
    public static class DBModule {
        /**
         * These module names are package-private, so only classes in com.lorreno.opensdk can use
         * them.
         */
        static final String DOWNLOAD = "DOWNLOAD";
        /**
         * Package-private like the rest of DBModule, although the class itself is public.
         */
        static final String LOGIN = "LOGIN";
        /**
         * The field is named PLAY but holds "REALPLAY", the same text as
         * LogMudule.MODULE_REALPLAY, so a search by value finds both constants.
         */
        static final String PLAY = "REALPLAY";
        /**
         * Value matches the field name exactly, unlike PLAY above.
         */
        static final String PLAYBACK = "PLAYBACK";
        /**
         * Last module name; all five are upper-case Strings that differ from each other.
         */
        static final String TALK = "TALK";
    }

    /** 埋点阶段名称 */
    public static class DBStage {
        /**
         * DBStage fields are package-private inside a public class. Each name carries a REALPLAY_
         * prefix, but the values are bare camelCase stage names without it.
         */
        static final String REALPLAY_GET_STREAM = "getStream";
        static final String REALPLAY_GET_URL = "getUrl";
        /**
         * "onPlayBegin" and "onPlayerResult" differ only after "onPlay", so take care when
         * matching by prefix.
         */
        static final String REALPLAY_ONPLAYBEGIN = "onPlayBegin";
        static final String REALPLAY_ONPLAYERRESULT = "onPlayerResult";
        static final String REALPLAY_START = "start";
        /**
         * Pairs with REALPLAY_START "start"; the six stage values are all distinct.
         */
        static final String REALPLAY_STOP = "stop";
    }

    /* ******************************** 公共变量定义(所有模块都需要的) ******************************** */
    /** 公共.码流类型 */
    public static class StreamType {
        /** 主码流 */
        public static final int STREAM_MAIN = 0;
        /** 次码流A */
        public static final int STREAM_MINOR_1 = 1;
        /** 次码流B */
        public static final int STREAM_MINOR_2 = 2;
        /** 次码流C */
        public static final int STREAM_MINOR_3 = 3;
    }

    /** 公共.预案ID */
    public static class PlanModel {
        /** 默认 */
        public static final int PM_DEFAULT = 0;
        /** 快速直播模式 */
        public static final int PM_FAST_MODEL = 1;
        /** 稳健模式 */
        public static final int PM_MINOR_MODEL = 2;
        /** MTS+P2P同时单码流 */
        public static final int PM_TRY_BOTH_MTS_P2P_MODEL = 3;
        /** 自定义预案ID */
        public static final int PM_CUSTOM_MODEL = 9;
        /** 传输协议检测 */
        public static final int PM_TP_DETECT = 10;
    }

    /** 公共.加密类型 */
    public static class EncryptType {
        /** 不加密 */
        static final int ENCRYPT_NONE = 0;

        /** 普通加密 */
        static final int ENCRYPT_NORMAL = 1;

        /** DHHTTP加密 */
        static final int ENCRYPT_DHHTTP = 2;

        /** TCM加密 */
        static final int ENCRYPT_TCM = 3;

        /** AH加密 */
        static final int ENCRYPT_AH = 4;

        /** VKID加密 */
        static final int ENCRYPT_VKID = 5;
    }

    /** 公共.协议类型 */
    public static class TransportProtocolCode {
        // 未定义
        public static final int TP_NONE = 0;
        // TCP
        public static final int TP_TCP = 1;
        // LHTS
        public static final int TP_LHTS = 2;
        // TCP+LHTS
        public static final int TP_TCP_LHTS = 3;
        // QCTS
        public static final int TP_QCTS = 4;
    }

    /** 公共.回放文件类型 */
    public static class PullStreamMode {
        /** 拉流模式 */
        public static final int PULLSTREAM_NORMAL_MODE = 0;
        /** 抓流模式 */
        public static final int PULLSTREAM_UILESS_MODE = 1;
    }

    /** 采集状态 */
    public static class AVCaptureState {
        /** 无状态 */
        public static final int AVCAP_STATE_NONE = 0;
        /** 摄像头打开成功 */
        public static final int AVCAP_STATECAMERA_OPEN_SUCCESS = 1;
        /** 摄像头运行错误 */
        public static final int AVCAP_STATECAMERA_RUNTIME_BAD_ERROR = 2;
        /** 进入后台 */
        public static final int AVCAP_STATECAMERA_ENTER_BACKGROUND = 3;
        /** 即将回到前台 */
        public static final int AVCAP_STATECAMERA_WILL_ENTER_FOREFROUND = 4;
        /** 编码器创建失败 */
        public static final int AVCAP_STATEENCORDER_CREATE_FAILED = 5;
        /** 编码帧失败 */
        public static final int AVCAP_STATEENCORDER_FRAME_FAILED = 6;
    }

    /** 摄像头类型 */
    public static class CameraType {
        /** 后置摄像头 */
        public static final int CAMTYPE_BACK = 0;
        /** 前置摄像头 */
        public static final int CAMTYPE_FRONT = 1;
    }

    /* ******************************** 登录变量定义 ******************************** */
    /** 流模式定义 */
    public static class StreamMode {
        /**
         * 0 is also the default of an uninitialized int field, so an unset mode reads as uncertain
         * rather than as a real mode.
         */
        public static final int STREAM_MODE_UNCERTAINTY = 0; // 未知

        public static final int STREAM_MODE_P2P = 1; // P2P

        public static final int STREAM_MODE_MTS = 2; // MTS

        /**
         * Numbering differs from TransportProtocolCode: here MTS over TCP is 3 and MTS LHTS is 4,
         * while TP_TCP is 1 and TP_LHTS is 2. A value from one class cannot be passed to code
         * expecting the other without mapping.
         */
        public static final int STREAM_MODE_MTS_TCP = 3; // MTS TCP

        /**
         * Highest stream mode; the class covers 0 to 4 with no gaps.
         */
        public static final int STREAM_MODE_MTS_LHTS = 4; // MTS LHTS
    }

    /** 本地日志级别 */
    public static class LogLevel {
        /** 严重错误 */
        public static final int LOGLEVEL_FATAL = 0;
        /** 一般错误 */
        public static final int LOGLEVEL_ERR = 1;
        /** 警告信息 */
        public static final int LOGLEVEL_WARNNING = 2;
        /** 一般信息 */
        public static final int LOGLEVEL_INFO = 3;
        /** 调试信息 */
        public static final int LOGLEVEL_DEBUG = 4;
        /** 所有信息 */
        public static final int LOGLEVEL_ALL = 5;
    }

    /** 错误码 */
    public static class LoginErrorCode {
        /**
         * Ints, unlike the String result codes above. Counting LOGIN_ERROR_KEY_MISMATCH = 1 at the
         * end, the class covers every value from 0 to 14 exactly once.
         */
        public static final int LOGIN_ERROR_P2P_FAILED = 0; // 连接服务器失败

        /**
         * Value 2 here means the user does not exist, while LoginState uses 2 for P2P success, so
         * the two classes' values must not be mixed.
         */
        public static final int LOGIN_ERROR_USER_NOTEXIST = 2; // 用户名不存在

        public static final int LOGIN_ERROR_TIMEOUT = 3; // 设备端请求超时

        public static final int LOGIN_ERROR_LOGIN_REPEAT = 4; // 设备端重复登录该账号

        public static final int LOGIN_ERROR_USER_LOCKED = 5; // 账号被锁定

        public static final int LOGIN_ERROR_USER_BLACKLIST = 6; // 此用户处于账户黑名单中

        public static final int LOGIN_ERROR_SYSTEM_BUSY = 7; // 设备端系统忙

        public static final int LOGIN_ERROR_SUBCONNECT_FAILED = 8; // 生成子连接失败

        public static final int LOGIN_ERROR_MAINCONNECT_FAILED = 9; // 设备主连接创建失败

        public static final int LOGIN_ERROR_OVER_MAX_CONNECT = 10; // 发送的超过最大的连接数量

        /**
         * The name mentions three protocols, while its trailing comment describes TCP not being
         * supported; go by the value 11 when matching.
         */
        public static final int LOGIN_ERROR_ONLY_SUPPORT_THREE_PROTOCOL = 11; // TCP传输协议不支持

        public static final int LOGIN_ERROR_NO_USB_KEY = 12; // 设备端没有找到USB KEY

        public static final int LOGIN_ERROR_IP_UNAUTHORIZED = 13; // IP不在白名单内

        /**
         * Combines the two failures that 1 (key mismatch) and 2 (user does not exist) report
         * separately, so a handler for either case may also need to check 14.
         */
        public static final int LOGIN_ERROR_KEY_MISMATCH_OR_USER_NOTEXIST = 14; // 密钥不匹配或用户不存在
        /**
         * Declared last but has value 1, filling the gap between 0 and 2; ordering in the source
         * does not follow value.
         */
        public static final int LOGIN_ERROR_KEY_MISMATCH = 1; // 密钥不匹配
    }

    /** 登录回调数据 */
    public static class LoginState {
        /**
         * States start at 1, so 0 is not a valid login state, and an unset int field (default 0)
         * is distinguishable from INIT.
         */
        public static final int LOGIN_STATE_INIT = 1; // 开始执行

        public static final int LOGIN_STATE_P2P_SUCCESS = 2; // P2P连接成功

        /**
         * 3 here is a P2P failure state, while in LoginErrorCode 3 is a device timeout.
         */
        public static final int LOGIN_STATE_P2P_FAILED = 3; // P2P连接失败

        public static final int LOGIN_STATE_LOGIN_SUCCESS = 4; // 登陆成功

        /**
         * Highest state; the class covers 1 to 5 with no gaps.
         */
        public static final int LOGIN_STATE_LOGIN_FAILED = 5; // 登陆失败
    }

    /** 系统版本定义 */
    public static class RuleVersion {
        /**
         * Rule versions run from 0 to 2; names are used as they stand.
         */
        public static final int RULE_EASY4IP = 0;

        public static final int RULE_LORRENO = 1;

        /**
         * Last rule version; the trailing blank line before the brace adds no value.
         */
        public static final int RULE_DAHUAPASS = 2;

    }

    /** 流连接状态 */
    public static class P2PLinkType {
        // 直连模式
        public static final int P2P_LINK_LOCAL = 0;

        /**
         * Link types 1 to 3 follow local = 0; only 0 is documented above its declaration rather
         * than beside it.
         */
        public static final int P2P_LINK_THROUGH = 1; // 穿越

        public static final int P2P_LINK_UDPRELAY = 2; // UDP转发

        /**
         * Highest link type, so valid values fall in 0..3.
         */
        public static final int P2P_LINK_TCPRELAY = 3; // TCP转发
    }

    /* ******************************** 点播变量定义 ******************************** */
    public static class IvsType {
        /**
         * These values are not independent bits: 0x19 is 25 (binary 11001), so a mask test such as
         * (v & IVSTYPE_TRACK) != 0 is also true for this value and for IVSTYPE_RULE. Compare whole
         * values instead.
         */
        final static int IVSTYPE_DATA_WITH_LARGE_AMOUNT = 0x00000019; // 正常智能帧,但是数据量比较大

        /**
         * 0x0e is 14 (binary 1110), which shares bits with IVSTYPE_ALARM (2) but not with
         * IVSTYPE_TRACK (1).
         */
        final static int IVSTYPE_TRACKEX2 = 0x0000000e; // 人脸识别等

        final static int IVSTYPE_TRACK = 0x00000001; // 移动侦测

        final static int IVSTYPE_ALARM = 0x00000002; // 表示是对外报警

        /**
         * 0x03 equals IVSTYPE_TRACK | IVSTYPE_ALARM, which is why these constants cannot be
         * combined as flags without ambiguity.
         */
        final static int IVSTYPE_RULE = 0x00000003; // 已触发规则
    }

    /** 播放器工作状态定义 */
    public static class PlayerStatus {
        /**
         * PLAYING is 0, so an int status field left at its default already reads as playing.
         * Initialize status explicitly, for example to STOPED.
         */
        static final int PLAYERSTATUS_PLAYING = 0; // 播放中

        static final int PLAYERSTATUS_STOPED = 1; // 已经停止

        static final int PLAYERSTATUS_PAUSE = 2; // 暂停

        /**
         * Requesting (3) and failed (4) are separate values; a failed request does not reuse
         * STOPED.
         */
        static final int PLAYERSTATUS_REQUESTING = 3; // 请求中

        static final int PLAYERSTATUS_FAILED = 4; // 请求失败

        /**
         * Highest status; the class covers 0 to 5 with no gaps, all package-private.
         */
        static final int PLAYERSTATUS_SEEKING = 5; // seeking
    }

    /** 实时预览类型 */
    public static class RealPlayType {
        /**
         * Package-private values run 0 to 12 plus 255. The digit in each name is not the stored
         * value.
         */
        static final int SDK_RType_Realplay = 0;
        static final int SDK_RType_Multiplay = 1;
        static final int SDK_RType_Realplay_0 = 2;
        static final int SDK_RType_Realplay_1 = 3;
        static final int SDK_RType_Realplay_2 = 4;
        static final int SDK_RType_Realplay_3 = 5;
        /**
         * Multiplay_1 is 6, although its name suggests 1.
         */
        static final int SDK_RType_Multiplay_1 = 6;
        static final int SDK_RType_Multiplay_4 = 7;
        static final int SDK_RType_Multiplay_8 = 8;
        static final int SDK_RType_Multiplay_9 = 9;
        /**
         * Multiplay_16 is 10, not 16, and Multiplay_6 and Multiplay_12 that follow are 11 and 12,
         * so the values are not in the order of the name suffixes.
         */
        static final int SDK_RType_Multiplay_16 = 10;
        static final int SDK_RType_Multiplay_6 = 11;
        static final int SDK_RType_Multiplay_12 = 12;
        /**
         * 255 stands apart from the contiguous 0–12 run, so a range check of 0..12 would reject
         * it.
         */
        static final int SDK_RType_Realplay_Test = 255;
    }

    /** pso前缀类型定义 */
    public static class SlicePrefixType {
        /** 以host作为前缀 */
        public static final int SLICE_PREFIX_WITH_HOST = 0;
        /** 前缀从Url中取得 */
        public static final int SLICE_PREFIX_FORM_RUL = 1;
    }
    
    /**
     * For 0 to 3, even values are the DH variants and odd values are the standard ones, with
     * playback in 0–1 and live in 2–3; 4 and 5 are further playback variants.
     */
    public static class HLSType {
    	/** HLS回放协议 */
    	public static final int PLAYBACK_DH_HLS = 0;

    	/**
    	 * Standard counterpart of PLAYBACK_DH_HLS (0).
    	 */
    	public static final int PLAYBACK_STANDARD_HLS = 1;
    	
    	/** HLS直播协议 */
    	public static final int LIVE_DH_HLS = 2;

    	/**
    	 * Standard counterpart of LIVE_DH_HLS (2); this closes the 0–3 pairs.
    	 */
    	public static final int LIVE_STANDARD_HLS = 3;
    	
    	/**
    	 * Playback variant outside the DH/standard pairing, so code that splits types by parity
    	 * would misclassify it.
    	 */
    	public static final int PLAYBACK_AMAZON_HLS = 4; // 无MASTER.M3U8，亚马逊云回看
    	
    	/**
    	 * Highest HLS type; valid values are 0 to 5.
    	 */
    	public static final int PLAYBACK_SAAS_HLS = 5; // 云存储回看
    }

    /** PUS服务类型定义 */
    public static class Server {
        /** 同时使用P2P和PSS模式 */
        public static final int SERVER_TYPE_ALL = 0;
        /** 只使用P2P服务 */
        public static final int SERVER_TYPE_P2P = 1;
        /** 只使用PSS服务 */
        public static final int SERVER_TYPE_PSS = 2;
    }

    /** 录像类型定义 */
    public static class CloudRecordType {
        /**
         * 手动录像等高质量录像数据<br>
         * 主码流
         */
        public static final int CLOUD_RECORD_MANUAL = 0;
        /**
         * 留言<br>
         * 主码流
         */
        public static final int CLOUD_RECORD_LEAVE_MSG = 1;
        /**
         * 求助<br>
         * 主码流
         */
        public static final int CLOUD_RECORD_ASK_HELP = 2;
        /**
         * 报警录像<br>
         * 主码流
         */
        public static final int CLOUD_RECORD_ALARM = 3;
        /**
         * 心跳检测数据<br>
         * 辅码流
         */
        public static final int CLOUD_RECORD_HEAD_CHECK = 4;
        /**
         * 定时录像
         */
        public static final int CLOUD_RECORD_TIMING = 5;
    }

    /** 下载数据定义*/
    public static class MediaType {
        /** 视频帧 */
        public static final int MEDIA_TYPE_VIDEO = 0;
        /** 音频帧 */
        public static final int MEDIA_TYPE_AUDIO = 1;
        /** 音视频都有 */
        public static final int MEDIA_TYPE_ALL = 2;
    }

    /** 下载数据定义 */
    public static class MediaFormat {
        /** Dav文件 */
        public static final int MEDIA_DAV = 0;
        /** MP4文件 */
        public static final int MEDIA_MP4 = 1;
        /** AVI文件 */
        public static final int MEDIA_AVI = 2;
        /** ASF文件 */
        public static final int MEDIA_ASF = 3;
        /** FLV文件 */
        public static final int MEDIA_FLV = 4;
        /** MOV文件 */
        public static final int MEDIA_MOV = 5;
        /** MP464文件 */
        public static final int MEDIA_MP464 = 6;
        /** MOV64文件 */
        public static final int MEDIA_MOV64 = 7;
        /** MP4文件，没有Seek信息 */
        public static final int MEDIA_MP4NOSEEK = 8;
        /** Wav文件 */
        public static final int MEDIA_WAV = 9;
    }

    /** DHHTTP媒体资源类型（按位定义） */
    public static class VtDHHttpMediaCode {
        /**
         * 视频资源：*.h264
         */
        public static final int VT_DHHTTP_MEDIA_VEDIO = 0x00000001;

        /**
         * 主音频资源：*.aac
         */
        public static final int VT_DHHTTP_MEDIA_AUDIO_ONE = 0x00000002;

        /**
         * 第二路音频资源：*.aac
         */
        public static final int VT_DHHTTP_MEDIA_AUDIO_SEC = 0x00000004;

        /**
         * 智能资源：*.sav
         */
        public static final int VT_DHHTTP_MEDIA_ASSIST = 0x00000008;

        /**
         * 元数据资源
         */
        public static final int VT_DHHTTP_MEDIA_META_DATA = 0x00000010;

        /**
         * 对讲资源：*.aac
         */
        public static final int VT_DHHTTP_MEDIA_TALK = 0x00000040;

        /**
         * 不使用任何资源
         */
        public static final int VT_DHHTTP_MEDIA_NONE = 0x00000000;

        /**
         * 默认使用 视频、主音频、第二路音频、智能流、元数据
         */
        public static final int VT_DHHTTP_MEDIA_DEFAULT = 0x0000001F;

        /**
         * 所有资源，包括：视频、主音频、第二路音频、智能流、元数据
         */
        public static final int VT_DHHTTP_MEDIA_ALL = 0x0000007F;

        /**
         * 扩充的所有资源
         */
        public static final int VT_DHHTTP_MEDIA_ALL_EX = 0x000000FF;

        /**
         * 后路视频资源
         */
        public static final int VT_DHHTTP_MEDIA_BACK_VIDEO = 0x00000080;

    }

    /** 下载速度模式 */
    public static class SpeedMode {
        /**
         * Each value is the base-2 exponent of its speed: the multiplier is 1 << value, for
         * example 1 << SPEED_MODE_DOWNLOAD_8 = 1 << 3 = 8, and 0 gives 1x.
         */
        public static final int SPEED_MODE_NORMAL = 0; // 普通速度
        public static final int SPEED_MODE_DOWNLOAD_2 = 1; // 2 x
        public static final int SPEED_MODE_DOWNLOAD_4 = 2; // 4 x
        public static final int SPEED_MODE_DOWNLOAD_8 = 3; // 8 x
        /**
         * Largest mode; 1 << 4 = 16 matches its trailing comment, and any new mode would follow as
         * 5 for 32x only if this pattern is kept.
         */
        public static final int SPEED_MODE_DOWNLOAD_16 = 4; // 16 x
    }

    /** 业务导流-业务枚举定义 */
    public static class IndustryPltmPlayCode {
        /** 媒体数据接收正常 */
        public static final int PLAY_FIRSTSTREAM = 1;
        /** 已经播放至文件尾，播放结束 */
        public static final int PLAY_END = 2;
        /** 网络异常中断 */
        public static final int PLAY_NETWORK_ABORT = 3;
        /** 操作失败----非网络异常中断、非错误文件中断的失败原因 */
        public static final int PLAY_FAILED = 4;
        /** 错误的文件：文件无媒体数据或解析数据错误 */
        public static final int PLAY_BAD_FILE = 5;
        /** Seek操作失败 */
        public static final int PLAY_SEEK_FAILED = 6;
        /** Seek操作成功 */
        public static final int PLAY_SEEK_SUCCESS = 7;
        /** Seek操作参数不在合法范围之内 */
        public static final int PLAY_CROSS_BORDER = 8;
        /** 编译的数据结构大于接口允许的数据结构，数据定制出错 */
        public static final int PLAY_DATA_OVER = 9;
        //无权限观看
        public static final int PLAY_NO_AUTHORITY = 10;
        //暂停
        public static final int PLAY_PAUSE = 11;
        //继续
        public static final int PLAY_RESUME = 12;
        //视频受限
        public static final int PLAY_VIDEO_LIMIT = 13;
        //熔断限制访问
        public static final int PLAY_FUSING = 14;
    }

    /** 业务导流-业务枚举定义 */
    public static class IndustryPltmTalkCode {
        /** 语音对讲开始成功 */
        public static final int START_TALK_SUCCESS = 1;
        /** 语音对讲开始失败 */
        public static final int START_TALK_FAILED = 2;
        /** 对讲参数发生变化，不需要SDK操作，对应以前的RECONNECT_RESTART_TALK */
        public static final int RESTART_TALK = 3;
        /** 对讲操作失败 */
        public static final int STOP_TALK_FAILED = 4;
        /** 语音对讲停止成功 */
        public static final int STOP_TALK_SUCCESS = 5;
        /** 错误的语音对讲句柄,调用异常 */
        public static final int TALK_EXCEPTION = 6;
    }

    /** 录像查询来源类型 */
    public static class RecsourceType {
        /** 全部 */
        public static final int RECSOURCE_TYPE_ALL = 0;
        /** 设备录像 */
        public static final int RECSOURCE_TYPE_DEVICE = 1;
        /** 平台录像 */
        public static final int RECSOURCE_TYPE_PLATFORM = 2;
    }
    
    /* ******************************** 异常定义 ******************************** */
    /** 点播.状态.文件回放录像操作 */
    public static class LocalCode {
        /** 准备完成 */
        public static final int LOCAL_PLAY_READY = 0;
        /** 密钥不匹配 */
        public static final int LOCAL_KEY_ERROR = 1;
        /** 播放中断(文件点播) */
        public static final int LOCAL_PLAY_ERROR = 2;
        /** 初始化失败 */
        public static final int LOCAL_INIT_ERROR = -1;
    }

    /* ******************************** 媒体转换类型定义 ******************************** */
    /** 码流类型定义 */
    public static class MediaConvertType {
        /** 原格式 */
        public static final int MEDIA_CONVERT_DAV = 0;
        /** MP4文件 */
        public static final int MEDIA_CONVERT_MP4 = 1;
        /** AVI文件 */
        public static final int MEDIA_CONVERT_AVI = 2;
        /** ASF文件 */
        public static final int MEDIA_CONVERT_ASF = 3;
        /** FLV文件 */
        public static final int MEDIA_CONVERT_FLV = 4;
        /** MOV文件 */
        public static final int MEDIA_CONVERT_MOV = 5;
        /** MP4文件64Bits */
        public static final int MEDIA_CONVERT_MP464 = 6;
        /** MOV64文件 */
        public static final int MEDIA_CONVERT_MOV64 = 7;
        /** MP4文件，无定位信息 */
        public static final int MEDIA_CONVERT_MP4NOSEEK = 8;
        /** WAV文件 */
        public static final int MEDIA_CONVERT_WAV = 9;
        /** ts格式 */
        public static final int MEDIA_CONVERT_TS = 10;
        /** ps格式 */
        public static final int MEDIA_CONVERT_PS = 11;
        /** JPEG */
        public static final int MEDIA_CONVERT_JPEG = 12;
        /** 原始码流叠加OSD */
        public static final int MEDIA_CONVERT_ORGWITHOSD = 13;
        /** MP4文件叠加OSD */
        public static final int MEDIA_CONVERT_MP4WITHOSD = 14;
    }

    /** Convert错误码 */
    public static class ConvertError {
        /** 正常返回 */
        public static final int CONVERT_ERROR_NOERROR = 0;
        /** 无效handle */
        public static final int CONVERT_ERROR_INVALID_HANDLE = 1;
        /** 不支持操作 */
        public static final int CONVERT_ERROR_UNSUPPORT = 2;
        /** 线程错误 */
        public static final int CONVERT_ERROR_THREAD = 3;
        /** 参数错误 */
        public static final int CONVERT_ERROR_PARAM = 4;
        /** 打开文件失败 */
        public static final int CONVERT_ERROR_FILE_OPEN = 5;
        /** 读取文件失败 */
        public static final int CONVERT_ERROR_FILE_READ = 6;
        /** 写文件失败 */
        public static final int CONVERT_ERROR_FILE_WRITE = 7;
        /** 文件格式比如不支持 */
        public static final int CONVERT_ERROR_FORMAT = 8;
        /** 缓冲区满 */
        public static final int CONVERT_ERROR_BUFFER_OVER_FLOW = 9;
        /** 分配内存失败 */
        public static final int CONVERT_ERROR_SYSOUTOFMEM = 10;
        /** 没有找到第一个视频的关键帧 */
        public static final int CONVERT_ERROR_NO_IDR_FRAME = 11;
        /** 没有可输出内容 */
        public static final int CONVERT_ERROR_NO_OUTPUT = 12;
        /** 操作顺序不正确 */
        public static final int CONVERT_ERROR_ORDER = 13;
        /** 秘钥错误 */
        public static final int CONVERT_ERROR_ENCRYPT_KEY = 14;
    }

    /**加密结果*/
    public static class EncryptResult {
        /**成功*/
        public static final int ENC_SUCCESS= 0;
        /**数据长度不满足16的整数值倍*/
        public static final int ENC_NOT_WHOLE= 1;
        /**数据已经被加密*/
        public static final int ENC_ENCRYPTED= 2;
        /**数据buf长度不足*/
        public static final int ENC_BUF_NOT_ENOUGH= 3;
        /**其他错误*/
        public static final int ENC_INTERNAL_ERROR= 4;
    };

    /**解密结果*/
    public static class DecryptResult {
        /**成功*/
        public static final int DEC_SUCCESS= 0;
        /**数据长度不满足16的整数倍*/
        public static final int DEC_NOT_WHOLE= 1;
        /**秘钥错误*/
        public static final int DEC_KEY_ERROR= 2;
        /**数据没有加密*/
        public static final int DEC_UNENCRYPTED= 3;
        /**不支持的加密类型*/
        public static final int DEC_UNSUPPORT_ENCRYPTION= 4;
        /**数据BUF长度不足*/
        public static final int DEC_BUF_NOT_ENOUGH= 5;
        /**其他错误*/
        public static final int DEC_INTERNAL_ERROR= 6;
    };

    /** 设备状态 */
    public static class DeviceState {
        /** 未缓存，没有去获取过 */
        public static final int DEVICE_STATE_NOCACHE= -1;
        /** 设备在线 */
        public static final int DEVICE_STATE_ONLINE= 0;
        /** 设备离线 */
        public static final int DEVICE_STATE_OFFLINE= 1;
        /** 设备不支持P2P */
        public static final int DEVICE_STATE_NOTP2P= 2;
        /** 设备状态未知 */
        public static final int DEVICE_STATE_UNKNOWN= 3;
    };
}
