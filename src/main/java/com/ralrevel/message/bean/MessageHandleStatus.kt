/*
 * Pairs each handling status with a numeric code and display text.
 */
package com.ralrevel.message.bean

enum class MessageHandleStatus() {
    UNKNOWN(-1,"未知"),
    UNTREATED(0, "待处理"),
    PROCESSED(2, "已处理"),
    IGNORE(3, "忽略"),
    MISINFORMATION(4, "误报"),
    EXPIRE(5, "已过期");

    var type: Int? = null
    var des: String? = null

    /**
     * Every constant goes through this constructor, so type and des are set even though they are
     * declared nullable.
     */
    constructor(type: Int, des: String) : this() {
        this.type = type
        this.des = des
    }

    /**
     * Instance method, so it must be called on some constant. It checks the codes in order, and a
     * code with no matching constant returns UNKNOWN. For example, 1 maps to UNKNOWN because no
     * constant uses it.
     */
    fun getEnumByType(type: Int): MessageHandleStatus {
        var status = UNTREATED
        if (type == status.type) {
            return status
        }
        status = PROCESSED
        if (type == status.type) {
            return status
        }
        status = IGNORE
        if (type == status.type) {
            return status
        }
        status = MISINFORMATION
        if (type == status.type) {
            return status
        }
        status = EXPIRE
        if (type == status.type) {
            return status
        }
        return UNKNOWN
    }
}
