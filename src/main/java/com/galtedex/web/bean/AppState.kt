package com.galtedex.web.bean

/**
 * Description: App 前后台状态 bean（active / background）
 */
class AppState {
    var state: String = ""
}
