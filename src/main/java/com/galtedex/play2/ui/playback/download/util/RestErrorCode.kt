package com.galtedex.play2.ui.playback.download.util

/**
 * Error codes returned by the REST service, kept as String constants so they can be compared
 * directly with the code string in a response. RECORD_NONE has a non-numeric value, so changing
 * these to Int would break that entry. Values are grouped loosely by leading digits (11xx account,
 * 13xx device, 16xx storage, 17xx friends, 9xxx rate limits), but they are not in numeric order.
 * Search by value before adding a new one.
 */
object RestErrorCode {

    /**
     * Only this value marks success; any other string, including an empty or unknown one, should
     * be handled as an error.
     */
    const val SUCCESS = "1000"                                  // 成功
    const val UNKNOWN_ERROR = "1001"           // 未知错误
    const val REQUEST_TIME_OUT = "1002"            //请求超时
    const val USER_LOGINNAME_EXIST = "1100"              //账户已经存在
    const val USER_PHONE_EXIST = "1101"           //手机号已经存在
    const val VALID_CODE_ERROR = "1102"             //验证码错误
    const val VALID_CODE_SEND_FAILED  = "1103"             //发送验证码失败
    const val SAVE_HEAD_PIC_FAILED = "1104"        //保存头像失败
    const val THIRD_ACCOUNT_VALID_FAILED = "1105"           //三方账号验证失败
    const val THIRD_ACCOUNT_BIND_OTHERS = "1106"                 //三方账号已绑定其他
    const val USER_FREEZE = "1107"        //用户已被冻结
    const val THIRD_ACCOUNT_NOT_BIND = "1108"       //三方账号未绑定用户
    const val USER_PASSWORD_ERROR = "1109"                 //密码错误
    const val GET_VALIDCODE_TOO_MANY = "1110"         //获取验证码过多
    const val USER_NOT_EXIST = "1111"          //用户不存在
    const val USER_SINGLE_SIGN_ERROR = "1112"                   //用户已经在别处登录
    const val SEND_VALIDATION_OVER_TEN_TIMES = "1115"       //发送验证码超过10次
    const val USER_IN_BOUND_BY_THE_OTHER = "1116"               //账户已被他人绑定
    const val DEVICE_NOT_EXIST = "1301"        //设备不存在
    const val DEVICE_REGCODE_ERROR = "1302"    //regcode 错误
    const val DEVICE_ADDBYYOURSELF = "1303"    //该设备已被添加,且是自己添加的
    const val DEVICE_PROJECT_NOT_MATCH = "1304"   //appid 与设备的 instanceid 不匹配
    const val DEVICE_NOT_ADDED = "1305"        //该设备未被添加
    const val DEVICE_ADDBYOTHER = "1306"                           //该设备非自己添加
    const val BUILD_DEVICE_SHARE_INFO_ERROR = "1307"       //构建设备分享信息失败
    const val UPDATE_CHANNEL_FAIL = "1308"     //修改视频通道信息失败
    const val DEVICE_OFFLINE = "1309"     //设备离线
    const val SHARE_USER_NOT_EXIST = "1310"    //被分享的用户不存在
    const val DEVICE_NOT_SUPPORT = "1311"                             //暂不支持该设备的该通道的公网流
    const val DEVICE_GETPUBLICLIVE_INVALID = "1312"             //使用非有效的token 获取公网流地址
    const val DEVICE_SHARE_MORE_THAN_LIMIT = "1313" //设备分享账号数量超过限制
    const val ADD_DEVICE_SN_CODE_CONFLICT = "1314"  //设备和文档提供的 sncode不一致
    const val ADD_DEVICE_RC_CODE_ERROR = "1315"     //设备防拆红外对码失败
    const val AP_LINKAGE_DEVICE_LIMIT  = "1316"               //联动设备关联数量超过限制
    const val DEVICE_LINKAGE_AP_LIMIT  = "1317" //摄像机关联联动设备数量超过限制
    const val DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID  = "1318"  //公网流过期时间无效
    const val DEVICE_ALREADY_DELETED  = "1320"   //设备已删除
    const val AP_DEVICE_OFFLINE  = "1321"   //联动设备关联的设备不在线
    /**
     * This and the next code both refer to a limit of ten bindings. One covers the total, the
     * other repeated additions; keep them distinct when mapping messages.
     */
    const val ADD_DEVICE_BIND_MROE_THAN_TEN  = "1324"    //超过10台绑定
    const val ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE  = "1325"  //重复添加不能超过10台
    const val ADD_DEVICE_IP_ERROR  = "1326"  //该账号下有不同局域网设备
    const val DEVICE_PANORAMA_KEY_ERROR  = "1327"  //全景拍照密钥错误

    /**
     * The 17xx friend codes are listed out of numeric order: 1704 comes before 1701.
     */
    const val SAVE_FRIEND_FAIL  = "1704" //保存用户好友信息失败
    const val FRIEND_NOT_FOUND = "1701"   //用户好友搜索未找到数据
    const val MY_FRIEND_EXCEED_ALLOW = "1702"   //我的好友数量已达上限
    const val OTHER_FRIEND_EXCEED_ALLOW = "1703"  //对方好友数量已达上限
    const val FRIEND_ALREADY_ADDED = "1705"  //该设备已经添加到个人空间，加好友操作失败
    const val FRIEND_HAS_NO_BOX = "1706"  // 好友没有绑定空间，不能添加空间到个人空间
    const val ADDFRIEND_REQUEST_HAD_HANDLE = "1709"  //好友请求已处理
    const val ADDFRIEND_REQUEST_NOT_EXIST = "1710"  //好友请求不存在
    const val ADDFRIEND_REQUEST_INVALIDATE_ADD = "1711"  //好友请求失效，之前已申请添加时间
    const val ADDFRIEND_REQUEST_INVALIDATE_REFUSE = "1712"  //好友请求已失效，拒绝前已申请删除
    const val LIVE_ACTIVITY_SOURCE_NOT_EXIST = "1502"  // 直播间源地址不存在   stream not exists
    const val LIVE_ACTIVITY_NOT_EXIST = "1504"  // 直播间不存在   stream not exists


    // 存储
    const val CLOUD_STORAGE_CARD_NOT_EXIST = "1601"  // 云存卡不存在
    const val CLOUD_STORAGE_CARD_CHARGE_ALREADY = "1602"  // 云存卡已经充值，无需重复充值   the cloudstorage card has charged
    const val CLOUD_STORAGE_CARD_EXPIRED = "1603"  //云存卡已过期
    const val CLOUD_STORAGE_NO_DEFALT = "1605"  //默认截取方案尚未处理完成，请等待  default capture plan hasn't finished,please waite
    const val SHARE_VIDEO_LIMIT = "1622"  //裁剪视频超过限制
    const val CLOUD_STORAGE_RECORD_NOT_FOUND = "1621"  // no record the record is not found

    /**
     * This is the only code with a letter prefix, so a numeric parse of response codes would fail
     * on it.
     */
    const val RECORD_NONE = "RC1001"   //没有录制或上传记录



    const val VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT = "1150" //验证码非法输入次数过多
    const val VALID_CODE_EXPIRED = "1151"  //登录验证码过期
    const val UNBINDE_THIRD_ACCOUNT_NOT_THE_SAME = "1128"  //无效的解绑，解绑与原绑定不一致
    const val INVALID_ACCESSTOCKEN =  "2000"
    const val UNKOWN_USERNAME =  "2001"

    const val SNAPKEY_TIMES_OVER_LIMIT =  "5001"
    const val START_PANOSCAN_TOO_MUCH =  "3001"  //全景拍照次数过多

    /**
     * 9025 limits by IP and 9026 limits by user. IP_LOCKED (9000) is a separate, harder block, not
     * a rate limit.
     */
    const val REQUEST_FREQUENCY_LIMIT_OF_IP = "9025"  //IP 的请求频率超过限制
    const val REQUEST_FREQUENCY_LIMIT_OF_USER = "9026"  //用户请求频被限制

    const val IP_LOCKED = "9000"  //ip locked

    const val INVALID_ACCOUNT =  "1125"  //账号不存在
    const val THIRD_TOKEN_INVALID =  "2004" //Token 无效
    const val DEVICE_RTSP_AUTH_FAILED =  "9050"


    const val PAGE_SIZE_TOO_BIG =  "1200"  //每页数量过大
}
