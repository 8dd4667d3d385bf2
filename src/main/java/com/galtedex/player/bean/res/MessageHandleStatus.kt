package com.galtedex.player.bean.res

/**
 * 消息的处理状态的枚举
 *
 * type
 * -1未知 0待处理 2已处理 3忽略  4误报  5已过期
 * des
 */
enum class MessageHandleStatus() {

    //未知
    UNKNOWN(-1, "未知"),

    //未处理
    UNTREATED(0, "待处理"),

    //已处理
    PROCESSED(2, "已处理"),

    //忽略
    IGNORE(3, "忽略"),

    //误报
    MISINFORMATION(4, "误报"),

    //已过期
    EXPIRE(5, "已过期"); //注意这里有一个分号

    // 类型和描述，未在构造时赋值则为 null
    var type: Int? = null
    var des: String? = null

    constructor(type: Int, des: String) : this() {
        this.type = type
        this.des = des
    }

    // 使用方法 messageHandleStatus.name 就能获取常量的名称，如 UNKNOWN
    // messageHandleStatus.des 就能获取到构造时赋的描述，如 "未知"

    fun getEnumByType(type: Int): MessageHandleStatus {
        // Called on any constant, it looks up by number: 2 gives PROCESSED, while -1, 1 or any
        // unlisted number gives UNKNOWN.
        return when (type) {
            UNTREATED.type -> UNTREATED
            PROCESSED.type -> PROCESSED
            IGNORE.type -> IGNORE
            MISINFORMATION.type -> MISINFORMATION
            EXPIRE.type -> EXPIRE
            else -> UNKNOWN
        }
    }

}
