package com.fendarel

/**
 * ARouter path strings shared across modules. A path must match the one its target class
 * registers, character for character, or lookups by that path find nothing.
 */
object RouterPath {

    const val ACTIVITY_LOGIN = "/user/login"

    const val ACTIVITY_MAIN = "/frame/main"

    /**
     * Search screen for the home module, used for navigation rather than provider lookup.
     */
    const val ACTIVITY_SMB_SEARCH = "/moduleHome/search"

    const val PROJECT_CONFIG = "/project/config"

    //消息模块
    const val MESSAGE_PROVIDER = "/message/module/provider"

    //添加设备
    const val DEVICE_ADD_PROVIDER = "/device_add/module/provider"

    //播放模块
    const val DEVICE_PLAY_PROVIDER = "/device_play/module/provider"

    //多窗口播放模块
    const val DEVICE_MULTI_WINDOW_PLAY_PROVIDER = "/device_multi_window_play/module/provider"

    //设备中心
    const val DEVICE_HOME_PROVIDER = "/device_home/module/provider"


    //app bridge模块
    const val APP_BRIDGE_PROVIDER = "/app_bridge/module/provider"

    //客户home模块
    const val HOME_PROVIDER = "/home/module/provider"

    // 账号模块
    const val SERVICE_USER = "/user/service"

    // 账号模块
    const val USER_KICK_OUT = "/dhlogin/kickout"

    //支付模块
    const val PAY_PROVIDER = "/dhpay/service"

    /**
     * React Native and H5 providers; their interfaces live in the galtedex protocol packages.
     */
    const val RN_PROVIDER = "/rn/module/provider"
    const val H5_PROVIDER = "/h5/module/provider"

    const val PLAY_GO_ACTIVITY_PROVIDER = "/play/goActivity/provider"

    // 首页框架
    const val SERVICE_FRAME = "/frame/event"

    // 首页框架 - 首页 tab
    const val SERVICE_TAB_HOME = "/frameTabHome/event"

    // 首页框架 - 消息 tab
    const val SERVICE_TAB_MESSAGE = "/frameTabMessage/event"

    // 首页框架 - 我的 tab
    const val SERVICE_TAB_MY = "/frameTabMy/event"

    // 首页框架 - 商城 tab
    const val SERVICE_TAB_SHOPPING_MALL = "/frameTabShoppingMall/event"

    // 场景 - 云联
    const val SERVICE_MODULE_SPACE = "/moduleSpace/event"

    /**
     * Looked up by getNetProvider, which exposes request parameters to other modules.
     */
    const val REQUEST_PARAMS_PROVIDER = "/request/params/provider"
}
