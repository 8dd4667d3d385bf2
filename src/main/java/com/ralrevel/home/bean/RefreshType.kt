package com.ralrevel.home.bean

/**
 * Cause of a home refresh; LGOUT is the logout value and is referenced by that exact name.
 */
enum class RefreshType {
    /**
     * 初始化
     */
    INIT,

    /**
     * 登录成功
     */
    LOGIN,

    /**
     * 覆盖式二次进入执行刷新
     */
    NEW_INTENT,

    /**
     * 退出登录
     */
    LGOUT,

    /**
     * 刷新列表
     */
    REFRESH_LIST
}
