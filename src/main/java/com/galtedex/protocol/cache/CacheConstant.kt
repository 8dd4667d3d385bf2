/*
 * Defines the fixed string keys under which settings, login state, guide flags and server options
 * are stored and looked up. Every key is a const val on one object, so its value is inlined
 * wherever it is used. A stored entry is found only by the exact string, so changing a value stops
 * lookups from matching entries written under the old string. Two constants must never share a
 * value, or they would overwrite each other's entry.
 */
package com.galtedex.protocol.cache

/**
 * There is no instance state here; because the members are const, Java sees them as static fields
 * and Kotlin reads them as CacheConstant.X.
 */
object CacheConstant {
    // mmkv存储ID
    const val MMAP_ID = "dh_mmkv_data"

    //判断是否登录的key
    const val USER_KEY = "user"
    /**
     * This key shares the login-check comment with USER_KEY above, but the two are separate
     * strings, so each entry is read and written on its own.
     */
    const val TOKEN_KEY = "token"

    // 登录账号名
    const val LOGIN_NAME_KEY = "login_name"

    // 登录密码
    const val PASSWORD_KEY = "password"

    //是否私有化登录的key
    const val PRIVATE_KEY = "private_login"
    const val USER_NAME_KEY = "user_name"

    const val MOTION_LOTTIE_KEY = "motion_lottie_key"

    //判断是否是同意隐私协议的key
    const val IS_AGREE_KEY = "is_agree"

    const val OLD_APP_VERSION_RKSTORAGE_JSON_KEY = "old_app_version_rkstorage_json_key"

    //记录协议升级的编号
    const val PRIVACY_POLICY_VERSION_KEY = "privacy_policy_version"

    // 实时监控视频流信息
    const val VIDEO_STEAM_LOG_KEY = "videoStreamLog"

    const val SHOW_LOGIN_DIALOG_AGAIN = "show_login_dialog_again"



    /**
     * Unlike most keys here, this value is camelCase, as are videoStreamLog and videoLog, so any
     * other code that reads it must use this exact spelling.
     */
    const val ENVIRONMENT_TYPE_KEY = "environmentType"
    //画中画播放引导
    const val PLAY_GUIDE_PICINPIC_KEY = "play_guide_picinpic_stip1_key"
    /**
     * The step-one key above and this step-two key are distinct strings, so each guide step is
     * tracked separately.
     */
    const val PLAY_GUIDE_PICINPIC_STEP_2_KEY = "play_guide_picinpic_step_2_key"
    const val PLAY_GUIDE_TOPBOTTOM_KEY = "play_guide_topbottom_key"

    //apk版本号
    const val LAST_VERSION_KEY = "last_version"

    // smb 服务器切换设置的IP
    const val SERVER_IP_KEY = "server_ip"

    // smb 服务器切换设置的端口
    const val SERVER_PORT_KEY = "server_port"

    // smb 服务器切换设置的后缀
    const val SERVER_SUFFIX_KEY = "server_suffix"

    // 设备id 密码
    const val DEVICES_PWDS_KEY = "devices_pwds"

    //服务器地址协议类型
    const val SERVER_AGREEMENT_KEY = "server_agreement"

    // 服务器地址信息类
    const val SERVER_INFO_KEY = "server_info_key"

    /**
     * 推送信息
     */
    const val PUSH_INFO_KEY = "push_info"

    /**
     * 点击通知栏标识
     */
    const val SCENE_KEY = "scene_key"
// h5 使用的键
    const val SALT_KEY = "salt"

    // h5传给原生缓存用户信息
    const val ACCESS_TOKEN_KEY = "access_token"


    // 智能提醒弹窗声音key
    const val DEVICE_WARNING_SOUND_KEY = "device_warning_sound"
    /**
     * This key pairs with DEVICE_WARNING_SOUND_KEY but is stored as a separate entry.
     */
    const val DEVICE_WARNING_SOUND_TIME_KEY = "device_warning_sound_time"

    // 智能提醒震动key
    const val DEVICE_WARNING_SHAKE_KEY = "device_warning_shake"
    /**
     * The stored string ends in "_type", not "_time"; lookups match this value, not the constant's
     * name.
     */
    const val DEVICE_WARNING_SHAKE_TIME_KEY = "device_warning_shake_type"

    // 录像类型 用于判断录像云 公有云 粗粒度判断
    const val SMB_RECORD_TYPE = "smb_record_type"

    /**
     * 回放页面 多屏播放时的高度
     */
    const val SMB_PLAY_MULTI_HEIGHT = "smb_play_multi_height"

    /**
     * 引导页
     */
    // 多画面播放引导
    const val SMB_Multi_Player_GUIDE = "smb_multi_play_guide"

    // 单路目标检测标志
    const val TARGET_DETECTION_KEY = "target_detection-"

    // 播放回放视频页面引导
    const val SMB_Player_GUIDE = "smb_play_guide"

    /**
     * This key is distinct from VIDEO_STEAM_LOG_KEY ("videoStreamLog"), so the two logs live under
     * separate entries.
     */
    const val VIDEO_LOG_KEY = "videoLog"

    // 记录上一个弹出公告的ID
    const val LAST_SHOWED_NOTICE_ID = "last_showed_notice_id"

    // 存储 是否弹出回放页面没有wifi的提示
    const val SMB_HOME_PLAY_WITHOUT_WIFI = "smb_home_play_without_wifi"

    //多屏预览引导
    const val SMB_HOME_NEWBIE_GUIDE = "smb_home_newbie_guide"

    //缓存后台返回的新版安装包地址
    const val SMB_NEW_VERSION_APP_PATH = "smb_new_version_app_path"
}
