/*
 * Defines integer error codes as static constants grouped into numeric blocks, each built from a
 * base offset: common 0–999, user 2000s, device 3000s, message 4000s, record 5000s, scene 6000s,
 * fitting 8000s, chat 9000s, live 10000s, SaaS derived codes in the 12000s, platform user 22000s
 * and cloud common 23000s. Most public codes are a base plus a small offset. The bases are private
 * or package-private, and a few codes are plain literals that stand outside any block. There are
 * no methods, so callers compare an int against these names and only the numeric value matters.
 */
package com.talberel.businesslogic.base;

/**
 * Where two names share one value, as with the pairs at 3012 and 3020, a caller can't tell them
 * apart, and they can't both be case labels in the same switch.
 */
public class BusinessErrorCode {

    // 出现错误时会有错误原因，部分错误中有错误码，错误码对照表如下
    // 0 不用看，这是用作初始化的，开发者不会取到0（除非unknown）
    private static final int BEC_COMMON_BASE = 0;  // 0-999：通用


    /**
     * This is the only negative code and sits below the common base, so it falls outside every
     * block.
     */
    public static final int BEC_COMMON_NULL_DATE = -1;
    public static final int BEC_COMMON_OK = 0;
    /**
     * Value 1, because 0 is already BEC_COMMON_OK.
     */
    public static final int BEC_COMMON_UNKNOWN = 0 + 1;

    //区分是请求错误还是服务器错误
    public static final int BEC_COMMON_BAD_REQUEST = 0 + 2;//400
    public static final int BEC_COMMON_UNAUTHORIZED = 0 + 3;//401
    public static final int BEC_COMMON_FORBIDDEN = 0 + 4;//403
    public static final int BEC_COMMON_NOT_FOUND = 0 + 5;//404
    public static final int BEC_COMMON_PRECONDITION_FAILED = 0 + 6;//412
    public static final int BEC_COMMON_SERVER_ERROR = 0 + 7;//500
    public static final int BEC_COMMON_SERVICE_UNAVAILABLE = 0 + 8;//503

    /**
     * Values 9 to 13 continue the common block after the codes derived from HTTP statuses.
     */
    public static final int BEC_COMMON_NULL_POINT = 0 + 9;
    public static final int BEC_COMMON_BROADCAST_ERROR = 0 + 10;
    public static final int BEC_COMMON_TIME_OUT = 0 + 11;
    public static final int BEC_COMMON_CONNECT_UNUSUAL = 0 + 12;
    public static final int BEC_COMMON_EXPIRE = 0 + 13;//服务过期

    private static final int BEC_ENVIRONMENT_BASE = BEC_COMMON_BASE + 1000;  // 1000-1999：环境

    private static final int BEC_USER_BASE = BEC_COMMON_BASE + 2000;  // 2000-2999：用户

    /**
     * User codes count up from 2001; for example BEC_USER_PASSWORD_ERROR is 2000 + 10 = 2010.
     */
    public static final int BEC_USER_NAME_EXIST = BEC_USER_BASE + 1;//用户名已经存在
    public static final int BEC_USER_PHONE_EXIST = BEC_USER_BASE + 2;//手机号已经存在
    public static final int BEC_USER_VALID_ERROR = BEC_USER_BASE + 3;//验证码不正确
    public static final int BEC_USER_VALID_SEND_FAILED = BEC_USER_BASE + 4;//验证码发送失败
    public static final int BEC_USER_SAVE_ICON_FAILED = BEC_USER_BASE + 5;//上传头像失败
    public static final int BEC_USER_THIRD_ACCOUNT_VALID_FAILED = BEC_USER_BASE + 6;//第三方账号验证失败
    public static final int BEC_USER_THIRD_ACCOUNT_BIND_OTHERS = BEC_USER_BASE + 7;//该第三方账号已经被绑定了
    public static final int BEC_USER_FREEZE = BEC_USER_BASE + 8;//该账号已经被冻结了
    public static final int BEC_USER_THIRD_ACCOUNT_NOT_BIND = BEC_USER_BASE + 9;//该账号没有绑定第三方或者绑定了其它的第三方账号
    public static final int BEC_USER_PASSWORD_ERROR = BEC_USER_BASE + 10;//密码错误
    public static final int BEC_USER_GET_VALIDCODE_TOO_MANY = BEC_USER_BASE + 11;//已经超过验证码最大请求次数
    public static final int BEC_USER_NOT_SHAREINFO = BEC_USER_BASE + 12;//真云通发设备不合法
    public static final int BEC_USER_NO_MORE = BEC_USER_BASE + 13;//没有更多了
    public static final int BEC_USER_LOCAL_PSW_ERROR = BEC_USER_BASE + 14;//本地密码不对
    public static final int BEC_USER_AUTH_ERROR = BEC_USER_BASE + 15;//授权失败
    public static final int BEC_USER_LONGTIME_LOGOUT_ERROR = BEC_USER_BASE + 16;//授权失败
    public static final int BEC_USER_UPLOAD_RECORD_NOT_FIND = BEC_USER_BASE + 17;    // 上传的文件不存在，请确认路径正确

    /**
     * Offsets skip here: 18 follows 17, then 21 comes next. Offset 19 is assigned further down,
     * and no user code takes 2020.
     */
    public static final int BEC_USER_NOT_EXIST = BEC_USER_BASE + 18; // 用户不存在
    public static final int BEC_USER_INVALID_ACCOUNT = BEC_USER_BASE + 21; // 解绑时参数错误
    public static final int BEC_USER_INVALID_VALID_CODE = BEC_USER_BASE + 22; // 解绑时验证码错误
    public static final int BEC_USER_UNBINDE_THIRD_ACCOUNT_NOT_THE_SAME = BEC_USER_BASE + 23; // 解绑时不是相同的第三方账号
    public static final int BEC_VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT = BEC_USER_BASE + 24; // 验证码非法输入次数过多
    public static final int BEC_VALID_CODE_EXPIRED = BEC_USER_BASE + 25; // 验证码已过期
    public static final int BEC_USER_IP_LOCKED = BEC_USER_BASE + 26; // IP受限

    /**
     * 2027 and 2028 are followed by 2019, 2029 and 2030, so source order is not numeric order in
     * this block.
     */
    public static final int BEC_USER_SINGLE_SIGN_ERROR = BEC_USER_BASE + 27; //单点登录失败
    public static final int BEC_USER_PUSH_ID_IS_NULL = BEC_USER_BASE + 28; //获取设备推送ID有误
    public static final int BEC_SEND_VALIDATION_OVER_TEN_TIMES = BEC_USER_BASE + 19; //同一账号，每日获取验证码10次
    public static final int BEC_REQUEST_FREQUENCY_LIMIT_OF_IP = BEC_USER_BASE + 29; //同一IP获取验证码2分钟1次
    public static final int BEC_REQUEST_FREQUENCY_LIMIT_OF_USER = BEC_USER_BASE + 30; //同一用户2分钟验证码1次
    /**
     * This literal lies outside the 2000–2999 block despite its user meaning and is not derived
     * from BEC_USER_BASE.
     */
    public static final int BEC_USER_FREEZE_LOGIN = 100001; //该用户被冻结,不能登录

    private static final int BEC_DEVICE_BASE = BEC_COMMON_BASE + 3000;//3000-3999:设备

    /**
     * Device codes are 3000 plus the offset, so this one is 3001.
     */
    public static final int BEC_DEVICE_NOT_EXIST = BEC_DEVICE_BASE + 1;//设备不存在
    public static final int BEC_DEVICE_REGCODE_ERROR = BEC_DEVICE_BASE + 2;//注册码不能错误
    public static final int BEC_DEVICE_ADDBYYOURSELF = BEC_DEVICE_BASE + 3;//设备已经被自己添加，请勿重复添加
    public static final int BEC_DEVICE_PROJECT_NOT_MATCH = BEC_DEVICE_BASE + 4;//添加设备，该设备的项目型号和用户所使用APP的项目型号不一致
    public static final int BEC_DEVICE_NOT_ADDED = BEC_DEVICE_BASE + 5;
    public static final int BEC_DEVICE_ADDBYOTHER = BEC_DEVICE_BASE + 6;//设备已经被别人添加了
    public static final int BEC_DEVICE_SHARE_INFO_ERROR = BEC_DEVICE_BASE + 7;//真云通发设备不合法
    public static final int BEC_DEVICE_UPDATE_CHANNEL_FAIL = BEC_DEVICE_BASE + 8;//更改通道失败
    public static final int BEC_DEVICE_OFFLINE = BEC_DEVICE_BASE + 9;//设备不在线
    public static final int BEC_DEVICE_NOT_PTZ_CHANNEL = BEC_DEVICE_BASE + 10;//通道号不支持ptz操作
    public static final int BEC_DEVICE_WIFI_NOT_ENABLE = BEC_DEVICE_BASE + 11;//WIFI功能未启用
    public static final int BEC_DEVICE_FITTING_NOT_EXISTS = BEC_DEVICE_BASE + 12;//配件不存在
    /**
     * Uses the same offset as the line above, so this code and BEC_DEVICE_FITTING_NOT_EXISTS are
     * both 3012.
     */
    public static final int BEC_DEVICE_SHARE_USER_NOT_EXIST = BEC_DEVICE_BASE + 12;//视频分享者和分享给用户不存在
    public static final int BEC_DEVICE_START_PANOSCAN_TOO_MUCH = BEC_DEVICE_BASE + 13;//开启全景扫描怕拍请求并发过多
    public static final int BEC_DEVICE_NOT_SUPPORT = BEC_DEVICE_BASE + 14;//设备不支持， goform_if.cgi 获取全景扫描信息失败
    public static final int BEC_DEVICE_GETPUBLICLIVE_INVALID = BEC_DEVICE_BASE + 15;//从设备取公共直播时候， 未取到合法云校通的平台用户信息
    public static final int BEC_DEVICE_DELETED = BEC_DEVICE_BASE + 16;//设备已经被删除
    public static final int BEC_DEVICE_SHARE_MORE_THAN_LIMIT = BEC_DEVICE_BASE + 17;//设备超过了最大分享数
    public static final int BEC_ADD_DEVICE_RC_CODE_ERROR = BEC_DEVICE_BASE + 18;//添加设备错误的验证码
    public static final int BEC_ADD_DEVICE_SN_CODE_CONFLICT = BEC_DEVICE_BASE + 19;//添加的设备从`u.s.b`节点获取的SN号跟分享过来的SN号码不一样， 直接报错
    public static final int BEC_DEVICE_CLOUD_STORAGE_CARD_NOT_EXIST = BEC_DEVICE_BASE + 20;//云储存卡未存在
    /**
     * Also 3020, the same value as BEC_DEVICE_CLOUD_STORAGE_CARD_NOT_EXIST.
     */
    public static final int BEC_DEVICE_PANORAMA_KEY_ERROR = BEC_DEVICE_BASE + 20;//全景密钥不正确
    public static final int BEC_DEVICE_CLOUD_STORAGE_CARD_CHARGE_ALREADY = BEC_DEVICE_BASE + 21;//云储存卡已经增加过期时间
    public static final int BEC_DEVICE_CLOUD_STORAGE_CARD_EXPIRED = BEC_DEVICE_BASE + 22;//云存储已经过期
    public static final int BEC_DEVICE_UPGRADE_ADDRESS_ERROR = BEC_DEVICE_BASE + 23;//设备升级地址错误
    public static final int BEC_DEVICE_UPGRADE_NOT = BEC_DEVICE_BASE + 24;//设备不需要升级
    public static final int BEC_DEVICE_AP_LINKAGE_LIMIT = BEC_DEVICE_BASE + 25;//单点联动规则上限
    public static final int BEC_DEVICE_DEVICE_LINKAGE_LIMIT = BEC_DEVICE_BASE + 26;//设备联动规则上限
    public static final int BEC_DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID = BEC_DEVICE_BASE + 27;//公开直播过期时间无效，若需要永久公开，填0
    public static final int BEC_DEVICE_NO_LINKAGE = BEC_DEVICE_BASE + 28;//没有该联动事件
    public static final int BEC_DEVICE_CLOUD_STORAGE_NO_DEFAULT = BEC_DEVICE_BASE + 29;//没有可以使用的默认云存储套餐
    /**
     * The offsets jump from 29 to 33. The values 3030 to 3032 are the literal codes declared after
     * this group.
     */
    public static final int BEC_DEVICE_MANAGER_UNLOCK_NO_MORE = BEC_DEVICE_BASE + 33;//没有可以解绑的门禁设备
    public static final int BEC_DEVICE_MANAGER_SNAPKEY_NO_MORE = BEC_DEVICE_BASE + 34;//没有可以抓拍钥匙的门禁设备
    public static final int BEC_DEVICE_MANAGER_SNAPKEY_TIMES_OVER_LIMIT = BEC_DEVICE_BASE + 35;//抓拍钥匙通知超过限制
    public static final int BEC_DEVICE_RTSP_AUTH_FAILED = BEC_DEVICE_BASE + 36;//设备RTSP鉴权失败
    public static final int BEC_DEVICE_REPORT_FOR_BIND_DEVICE_NOT_DELETE = BEC_DEVICE_BASE + 37;//组装招领报告, 关联的设备不能删除.
    public static final int BEC_DEVICE_REPORT_RENAME_NOT_DUPLICATE = BEC_DEVICE_BASE + 38;//组装招领- 重命名, 设备不能重名
    public static final int BEC_DEVICE_REPORT_THIRD_PAY_TYPE_NOT_SUPPORT = BEC_DEVICE_BASE + 39;//第三方提供的分润方式不支持
    public static final int BEC_DEVICE_REPORT_STRATEGY_NOT_DUPLICATE_GET = BEC_DEVICE_BASE + 40;//重复获取组装招领报告
    public static final int BEC_DEVICE_REPORT_STRATEGY_NOT_EXIST = BEC_DEVICE_BASE + 41;//关联的分成策略失效, 请重新选择
    public static final int BEC_DEVICE_REPORT_NOT_MATCH = BEC_DEVICE_BASE + 42;//报告格式错误
    public static final int BEC_DEVICE_REPORT_FOR_OPEN_STRATEGY_NOT_DELETE = BEC_DEVICE_BASE + 43;//组装招领报告时, 开启分润策略不能删除
    public static final int BEC_DEVICE_REPORT_NAME_NOT_MATCH = BEC_DEVICE_BASE + 44;//组装招领- 重命名, 报告名字不存在
    public static final int BEC_DEVICE_REPORT_NOT_EXIST = BEC_DEVICE_BASE + 45;//报告不存在
    public static final int BEC_DEVICE_UNBIND_TABLE = BEC_DEVICE_BASE + 46;//没有通道的设备不支持解绑


    /**
     * Written as literals rather than BEC_DEVICE_BASE + 30 to 32, though they land in the same
     * 3000s block.
     */
    public static final int BEC_ADD_DEVICE_IP_ERROR = 3030;//IP错误
    public static final int BEC_ADD_DEVICE_BIND_MROE_THAN_TEN = 3031;//同一个设备不能绑定入账多个账号一次
    public static final int BEC_ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE = 3032;//同一个设备不能绑定入账多个账号二次

    private static final int BEC_MESSAGE_BASE = BEC_COMMON_BASE + 4000;//4000-4999消息

    /**
     * Message codes start at 4001.
     */
    public static final int BEC_MESSAGE_PAGE_SIZE_TOO_BIG = BEC_MESSAGE_BASE + 1;//分页长度过大
    public static final int BEC_MESSAGE_UNINIT_ERROR = BEC_MESSAGE_BASE + 2;
    public static final int BEC_MESSAGE_NOT_MESSAGEINFO = BEC_MESSAGE_BASE + 3;//消息不存在
    /**
     * The literal 4003 equals BEC_MESSAGE_NOT_MESSAGEINFO, which is 4000 + 3.
     */
    public static final int BEC_MESSAGE_NO_MORE = 4003;//已经没有消息了


    private static final int BEC_RECORD_BASE = BEC_COMMON_BASE + 5000;  // 5000-5999：公共录像

    /**
     * Record codes run from 5001 to 5003.
     */
    public static final int BEC_RECORD_CLOUD_STORAGE_NOT_FOUND = BEC_RECORD_BASE + 1;    // 找不到云储存录像文件，具体原因与设备的音视频通道有关，建议重新调整音视频通道编号
    public static final int BEC_RECORD_NOT_MASK = BEC_RECORD_BASE + 2;    // 找不到本地录像文件，具体原因与通道有关，建议重新调整音视频通道编号
    public static final int BEC_RECORD_SHARE_LIMIT = BEC_RECORD_BASE + 3;   //分享数量到达上限时，弹出提醒，无法在继续分享


    /**
     * Declared before the statistics and scene-mode bases even though its 8000s block is
     * numerically higher.
     */
    private static final int BEC_FITTING_BASE = BEC_COMMON_BASE + 8000;  // 8000-8999：配件相关

    public static final int BEC_FITTING_NOT_FIND = BEC_FITTING_BASE + 1;
    public static final int BEC_FITTING_NO_ABILITY = BEC_FITTING_BASE + 2;// 配件不支持操作
    public static final int BEC_FITTING_OFFLINE = BEC_FITTING_BASE + 3;//配件离线


    private static final int BEC_STATISTICS_BASE = BEC_COMMON_BASE + 7000;  // 7000-7999：统计相关


    private static final int BEC_SCENEMODE_BASE = BEC_COMMON_BASE + 6000;  // 6000-6999：情景模式相关

    /**
     * Value 6001, the only scene-mode code.
     */
    public static final int BEC_SCENE_DEF_NOT_FIND = BEC_SCENEMODE_BASE + 1;

    /**
     * Has no access modifier, so this base is package-private rather than private like the earlier
     * bases. Chat codes run from 9001 to 9010.
     */
    static final int BEC_CHAT_BASE = BEC_COMMON_BASE + 9000;  // 9000-9999：聊天


    public static final int BEC_CHAT_FRIEND_NOT_FIND = BEC_CHAT_BASE + 1;
    public static final int BEC_CHAT_MY_FRIEND_NUMBERLIMIT = BEC_CHAT_BASE + 2; //自己好友个数已满
    public static final int BEC_CHAT_FRIEND_NUMBERLIMIT = BEC_CHAT_BASE + 3; //好友个数已满
    public static final int BEC_CHAT_SAVE_FRIEND_FAIL = BEC_CHAT_BASE + 4;  //保存好友失败
    public static final int BEC_CHAT_FRIEND_ALREADY_ADDED = BEC_CHAT_BASE + 5;//该好友已经存在
    public static final int BEC_CHAT_FRIEND_HAS_NO_BOX = BEC_CHAT_BASE + 6;//该好友没有收件箱了
    public static final int BEC_CHAT_ADDFRIEND_REQUEST_HAD_HANDLE = BEC_CHAT_BASE + 7;//该请求已处理过了
    public static final int BEC_CHAT_ADDFRIEND_REQUEST_NOT_EXIST = BEC_CHAT_BASE + 8;//该好友请求不存在
    public static final int BEC_CHAT_ADDFRIEND_REQUEST_INVALIDATE_ADD = BEC_CHAT_BASE + 9;//该好友勿扰，不允许添加
    public static final int BEC_CHAT_ADDFRIEND_REQUEST_INVALIDATE_REFUSE = BEC_CHAT_BASE + 10;//该好友不让拒绝


    /**
     * Live codes are written from the common base as 10001 to 10003. They don't use BEC_LIVE_BASE,
     * which is declared after them with the value 10000.
     */
    public static final int BEC_LIVE_UNINIT_ERROR = BEC_COMMON_BASE + 10001;//直播未初始化
    public static final int BEC_LIVE_ACTIVITY_NOT_EXIST = BEC_COMMON_BASE + 10002;
    public static final int BEC_LIVE_NO_MORE = BEC_COMMON_BASE + 10003;//直播列表分页查询无更多数据
    static final int BEC_LIVE_BASE = BEC_COMMON_BASE + 10000;

    /**
     * Comment codes continue the same 10000s run as 10004 and 10005, and the next code, 10006,
     * returns to a live meaning.
     */
    public static final int BEC_COMMENT_NOT_COMMENTINFO = BEC_COMMON_BASE + 10004;//评论不存在
    public static final int BEC_COMMENT_NO_MORE = BEC_COMMON_BASE + 10005;//评论列表分页查询无更多数据
    public static final int BEC_LIVE_ACTIVITY_SOURCE_NOT_EXIST = BEC_COMMON_BASE + 10006;


    /**
     * Package-private base 11000. The codes derived from it further down add offsets above 1000,
     * so they fall in the 12000s.
     */
    static final int BEC_SAAS_SERVER_ERROR = BEC_COMMON_BASE + 11000;//SASS服务错误

    /**
     * Platform user base 22000; its codes are 22001 to 22004 and 22030.
     */
    static final int BEC_UNI_USER_BASE = BEC_COMMON_BASE + 22000; // 平台用户错误

    public static final int BEC_LOGIN_ERROR = BEC_UNI_USER_BASE + 1;//登录错误，需要重新登录
    public static final int BEC_THIRD_NOT_INSTALLED = BEC_UNI_USER_BASE + 2; // 第三方未安装
    public static final int BEC_THIRD_NOT_SUPPORT_API = BEC_UNI_USER_BASE + 3; //第三方不支持此功能
    public static final int BEC_REQUEST_USER_LOGIN_FREEZE = BEC_UNI_USER_BASE +4; // 账号冻结中
    public static final int BEC_REQUEST_THIRD_PLATFORM_ERROR = BEC_UNI_USER_BASE + 30; // 第三方错误（徽章功能）

    /**
     * Cloud common codes are this base plus 1 to 29, so 23001 to 23029.
     */
    static final int BEC_UNI_COMMON_BASE = BEC_COMMON_BASE + 23000; // 云平台公共请求错误

    public static final int BEC_REQUEST_ERROR_REMAIN = BEC_UNI_COMMON_BASE + 1; //不要使用此错误码
    public static final int BEC_REQUEST_ACCOUNT_PHONE_EXIST = BEC_UNI_COMMON_BASE + 2; //注册流程中，手机号已存在
    public static final int BEC_REQUEST_ACCOUNT_EMAIL_EXIST = BEC_UNI_COMMON_BASE + 3; //注册流程中，邮箱已存在
    public static final int BEC_REQUEST_ACCOUNT_PHONE_ERROR = BEC_UNI_COMMON_BASE + 4; //填写的手机号错误或者不存在
    public static final int BEC_REQUEST_ACCOUNT_EMAIL_ERROR = BEC_UNI_COMMON_BASE + 5; //填写的邮箱错误或者不存在
    public static final int BEC_REQUEST_ACCOUNT_PASSWORD_ERROR = BEC_UNI_COMMON_BASE + 6; //密码错误
    public static final int BEC_REQUEST_ACCOUNT_PHONE_BIND = BEC_UNI_COMMON_BASE + 7; //该手机号已经绑定了第三方
    public static final int BEC_REQUEST_ACCOUNT_EMAIL_BIND = BEC_UNI_COMMON_BASE + 8; //该邮箱已经绑定了第三方
    public static final int BEC_REQUEST_ACCOUNT_SAVE_ICON_FAIL = BEC_UNI_COMMON_BASE + 9; //头像上传失败
    public static final int BEC_REQUEST_THIRD_CODE_EXPIRE = BEC_UNI_COMMON_BASE + 10; //第三方认证码已过期
    public static final int BEC_REQUEST_THIRD_AUTHOR_FAIL = BEC_UNI_COMMON_BASE + 11; //卖家信息验证失败
    public static final int BEC_REQUEST_THIRD_NOT_BIND_ACCOUNT = BEC_UNI_COMMON_BASE + 12; //第三方没有绑定账号
    public static final int BEC_REQUEST_THIRD_PHONE_BIND = BEC_UNI_COMMON_BASE + 13; //第三方已经绑定了某个手机号
    public static final int BEC_REQUEST_THIRD_EMAIL_BIND = BEC_UNI_COMMON_BASE + 14; //第三方已经绑定了某个邮箱
    public static final int BEC_REQUEST_THIRD_PHONE_EXIST = BEC_UNI_COMMON_BASE + 15; //要绑定的手机号已存在
    public static final int BEC_REQUEST_THIRD_EMAIL_EXIST = BEC_UNI_COMMON_BASE + 16; //要绑定的邮箱已存在
    public static final int BEC_REQUEST_THIRD_VALID_ERROR = BEC_UNI_COMMON_BASE + 17; //第三方验证码错误
    public static final int BEC_REQUEST_THIRD_EXIST = BEC_UNI_COMMON_BASE + 18; //该第三方已经绑定了一个账号
    public static final int BEC_REQUSET_THIRD_ERROR = BEC_UNI_COMMON_BASE + 19; //第三方参数错误
    public static final int BEC_REQUEST_VALID_ERROR = BEC_UNI_COMMON_BASE + 20; //验证码错误
    public static final int BEC_REQUEST_VALID_CODE_EXPIRE = BEC_UNI_COMMON_BASE + 21; //验证码已过期
    /**
     * Declared out of order: this code is 23023 and the next one is 23022.
     */
    public static final int BEC_REQUEST_VALID_TOO_MANY = BEC_UNI_COMMON_BASE + 23; //验证码获取数量限定
    public static final int BEC_REQUEST_VALID_IS_LIMIT = BEC_UNI_COMMON_BASE + 22; //验证码(短信)，同一个IP限定一段时间内最多发送多少条
    public static final int BEC_REQUEST_VALID_SEND_FAILED = BEC_UNI_COMMON_BASE + 24; //验证码发送失败
    public static final int BEC_REQUEST_VALID_CODE_IS_LIMIT = BEC_UNI_COMMON_BASE + 25; //同一批分发的子用户一天时间内只能有10个账号接收到认证码
    public static final int BEC_REQUEST_ACCOUNT_PHONE_IS_NONE = BEC_UNI_COMMON_BASE + 26; //修改子用户的手机号时，该手机号不存在
    public static final int BEC_REQUEST_ACCOUNT_EMAIL_IS_NONE = BEC_UNI_COMMON_BASE + 27; //修改子用户的邮箱号时，该邮箱号不存在
    public static final int BEC_REQUEST_ACCOUNT_SINGLE_ACCOUNT = BEC_UNI_COMMON_BASE + 28; //修改子用户的手机号或者邮箱后，该手机号或者邮箱是属于子用户的单独账号（子用户和单独账号合并）
    /**
     * Value 23029, the last of the cloud common block. Despite the COMMON prefix in its name, it
     * lies in the 23000s and not in 0–999.
     */
    public static final int BEC_COMMON_EMPTY_DATA = BEC_UNI_COMMON_BASE + 29; //空数据


    /**
     * 11000 + 1001 = 12001. The set goes on with 12002 and 12003, skips 12004, and ends with 12005
     * and 12006.
     */
    public static final int BEC_ERROR_FORMAT = BEC_SAAS_SERVER_ERROR + 1001;//错误的格式
    public static final int BEC_METHOD_NOT_SUPPORT = BEC_SAAS_SERVER_ERROR + 1002;//错误的请求方法
    public static final int BEC_ILLEGAL_CONTENT_TYPE = BEC_SAAS_SERVER_ERROR + 1003;//content type 有误
    public static final int BEC_CONTENT_LENGTH_NOT_EXIST = BEC_SAAS_SERVER_ERROR + 1005;//content type length 不存在
    public static final int BEC_DEVICE_NOT_BIND_OR_CHANNEL_NOT_EXIST = BEC_SAAS_SERVER_ERROR + 1006;//设备未绑定或者通道不存在

    /**
     * A literal that isn't tied to any base in this class.
     */
    public static final int BEC_REQUEST_PANO_URL_NOT_FOUND = 16004;

    /**
     * Literals in the 14000s that aren't tied to any base defined here.
     */
    public static final int BEC_DEVICE_LIVE_SHARE_EXIST = 14200;
    public static final int BEC_DEVICE_CUSTOM_ENCRYPTION = 14300;
    public static final int BEC_NO_SUCH_MEDIUM_ERROR = 14700; //底库人像或者人员信息未找到

    /**
     * Value 14600, declared after 14700 and, like it, not derived from any base.
     */
    public static final int BEC_ADD_FAMILY_FACE_LIMIT = 14600;    // 添加家人人脸次数超限


}
