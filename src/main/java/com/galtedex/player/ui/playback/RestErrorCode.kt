package com.galtedex.player.ui.playback

/**
 * Server result codes are kept as strings, so a response code must be compared against these by
 * string equality, not parsed as a number. Codes are grouped by range: 1100 to 1200 for accounts,
 * 1300 to 1400 for devices, 1500s for live activities, 1600s for cloud storage, 1700s for friends
 * and 2000s for tokens. A new code must not reuse a value that is already listed.
 */
internal object RestErrorCode {
    /* Common exception code definition */
    /*Success*/
    const val SUCCESS = "1000"
    /*Unknown error exception*/
    const val UNKNOWN_ERROR = "1001"
    /*Request timed out, please try again*/
    const val REQUEST_TIME_OUT = "1002"

    /*IP blocked, please try again later*/
    const val IP_LOCKED = "9000"
    /*Requests from the same ip too frequently*/
    const val REQUEST_FREQUENCY_LIMIT_OF_IP = "9025"
    /*Requests from the same user too frequently*/
    const val REQUEST_FREQUENCY_LIMIT_OF_USER = "9026"
    /*registration code error*/
    const val ADD_DEVICE_RC_CODE_ERROR = "1315"
    /*snCode conflict*/
    const val ADD_DEVICE_SN_CODE_CONFLICT = "1314"
    /* Account Exception Definition, 1100 - 1200 */
    /*User name already exists*/
    const val USER_LOGINNAME_EXIST = "1100"
    /*Mobile phone number already exists*/
    const val USER_PHONE_EXIST = "1101"
    /*Verification code error*/
    const val VALID_CODE_ERROR = "1102"
    /*Failed to send verification code*/
    const val VALID_CODE_SEND_FAILED = "1103"
    /*Failed to save avatar*/
    const val SAVE_HEAD_PIC_FAILED = "1104"
    /*Third-party account validation failed*/
    const val THIRD_ACCOUNT_VALID_FAILED = "1105"
    /*The third party has bound other accounts*/
    const val THIRD_ACCOUNT_BIND_OTHERS = "1106"
    /*The account is frozen*/
    const val USER_FREEZE = "1107"
    /*third-party account not bound*/
    const val THIRD_ACCOUNT_NOT_BIND = "1108"
    /*password error*/
    const val USER_PASSWORD_ERROR = "1109"
    /*too many verification codes have been sent, please try again later*/
    const val GET_VALIDCODE_TOO_MANY = "1110"
    /*User not found*/
    const val USER_NOT_EXIST = "1111"
    /*User not logged in*/
    const val USER_SINGLE_SIGN_ERROR = "1112"
    /*More than 10 verification codes sent*/
    const val SEND_VALIDATION_OVER_TEN_TIMES = "1115"
    /*The current user is bound by other user*/
    const val USER_IN_BOUND_BY_THE_OTHER = "1116"
    /*account unauthorized*/
    const val INVALID_ACCOUNT = "1125"
    /*Different users cannot log in to the same third-party account*/
    const val UNBINDE_THIRD_ACCOUNT_NOT_THE_SAME = "1128"
    /*Verification code frequent input error is invalid*/
    const val VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT = "1150"
    /*Verification code expired*/
    const val VALID_CODE_EXPIRED = "1151"

    /* Exception definition related to device management and video square, 1300-1400 */
    /* Query device information error */
    const val DEVICE_NOT_EXIST = "1301"
    /* device registration code error */
    const val DEVICE_REGCODE_ERROR = "1302"
    /*Bind yourself as the device*/
    const val DEVICE_ADDBYYOURSELF = "1303"
    /*Device project does not match*/
    const val DEVICE_PROJECT_NOT_MATCH = "1304"
    /*device not bound*/
    const val DEVICE_NOT_ADDED = "1305"
    /*device is bound by others*/
    const val DEVICE_ADDBYOTHER = "1306"
    /*Query device sharing information error*/
    const val BUILD_DEVICE_SHARE_INFO_ERROR = "1307"
    /*Failed to modify device name, channel information*/
    const val UPDATE_CHANNEL_FAIL = "1308"
    /* Device offline */
    const val DEVICE_OFFLINE = "1309"
    /* Query the info of the user who shared the device, the user does not exist */
    const val SHARE_USER_NOT_EXIST = "1310"
    /* Device does not support friend management type operations */
    const val DEVICE_NOT_SUPPORT = "1311"
    /* Device does not support public livestreaming */
    const val DEVICE_GETPUBLICLIVE_INVALID = "1312"
    /* Share limit exceeded, forbidden to share devices */
    const val DEVICE_SHARE_MORE_THAN_LIMIT = "1313"
    /* A linkage credential, a device with limited range of actions */
    const val AP_LINKAGE_DEVICE_LIMIT = "1316"
    /* Binding equipment, the number of equipment bound to the equipment linkage reaches the upper limit */
    const val DEVICE_LINKAGE_AP_LIMIT = "1317"
    /* Indicates the expiration time of the public live video stream is invalid */
    const val DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID = "1318"
    /**
     * The device record no longer exists. This code is kept apart from 1305, which means the
     * device simply is not bound.
     */
    const val DEVICE_ALREADY_DELETED = "1320"
    /* Operation requires devices online */
    const val AP_DEVICE_OFFLINE = "1321"
    /* Too many binding failures */
    const val ADD_DEVICE_BIND_MROE_THAN_TEN = "1324"
    /* Exceeding the maximum allowable binding failure times, can not be bound again */
    const val ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE = "1325"
    /* device IP blocked maximum number of failures, device IP blacklist */
    const val ADD_DEVICE_IP_ERROR = "1326"
    /* Device panorama key error */
    const val DEVICE_PANORAMA_KEY_ERROR = "1327"

    /*Friend not found*/
    const val FRIEND_NOT_FOUND = "1701"
    /*Exceeds the maximum number of friends I can add*/
    const val MY_FRIEND_EXCEED_ALLOW = "1702"
    /*Exceeds the maximum number of friends the other user can add*/
    const val OTHER_FRIEND_EXCEED_ALLOW = "1703"
    /*Failed to add friend*/
    const val SAVE_FRIEND_FAIL = "1704"
    /*already a friend*/
    const val FRIEND_ALREADY_ADDED = "1705"
    /*Friend's team has no equipment*/
    const val FRIEND_HAS_NO_BOX = "1706"
    /*Friend request record not found*/
    const val ADDFRIEND_REQUEST_NOT_EXIST = "1710"
    /*Friend requests have been processed*/
    const val ADDFRIEND_REQUEST_HAD_HANDLE = "1709"
    /*Friend Request Behaviour Illegal*/
    const val ADDFRIEND_REQUEST_INVALIDATE_ADD = "1711"
    /*Friend Request Refusal Failed*/
    const val ADDFRIEND_REQUEST_INVALIDATE_REFUSE = "1712"

    /*Invalid access token*/
    const val INVALID_ACCESSTOCKEN = "2000"
    /*User does not exist*/
    const val UNKOWN_USERNAME = "2001"

    /*third-party accessToken is invalid*/
    const val THIRD_TOKEN_INVALID = "2004"

    /**
     * The live activity's source cannot be found. This code sits in the live activity range
     * together with the next one.
     */
    const val LIVE_ACTIVITY_SOURCE_NOT_EXIST = "1502"
    /**
     * The live activity itself cannot be found, as opposed to its source.
     */
    const val LIVE_ACTIVITY_NOT_EXIST = "1504"

    /**
     * The snapshot key has been used more times than allowed. This value is outside every other
     * range in this object.
     */
    const val SNAPKEY_TIMES_OVER_LIMIT = "5001"

    /**
     * A panoramic scan has been started too many times.
     */
    const val START_PANOSCAN_TOO_MUCH = "3001"

    // 回放录制文件
    const val RECORD_NONE = "RC1001"

    // 云存储
    // 云存储卡未找到
    const val CLOUD_STORAGE_CARD_NOT_EXIST = "1601"

    // 云存储卡已充值
    const val CLOUD_STORAGE_CARD_CHARGE_ALREADY = "1602"

    // 云存储已过期
    const val CLOUD_STORAGE_CARD_EXPIRED = "1603"

    // 没有默认的云存储卡
    const val CLOUD_STORAGE_NO_DEFALT = "1605"

    // 录制视频未找到
    const val CLOUD_STORAGE_RECORD_NOT_FOUND = "1621"

    // 录制视频无法分享
    const val SHARE_VIDEO_LIMIT = "1622"

    // RTSP 认证失败
    const val DEVICE_RTSP_AUTH_FAILED =
        "9050" // returned if user name and password does not match.
}
