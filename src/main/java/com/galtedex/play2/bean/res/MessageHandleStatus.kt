/*
 * Pairs each message handling state with an integer code and a display label, and maps codes back
 * to states.
 */
package com.galtedex.play2.bean.res

enum class MessageHandleStatus(var type: Int? = null, var des: String? = null) {
    UNKNOWN(-1, "未知"),
    UNTREATED(0, "待处理"),
    PROCESSED(2, "已处理"),
    IGNORE(3, "忽略"),
    MISINFORMATION(4, "误报"),
    EXPIRE(5, "已过期")

    ;

    /**
     * It must be called on a constant: UNTREATED.getEnumByType(4) gives MISINFORMATION, and any
     * unmatched code gives UNKNOWN.
     */
    fun getEnumByType(type: Int): MessageHandleStatus {
        return when (type) {
            UNTREATED.type -> UNTREATED
            PROCESSED.type -> PROCESSED
            IGNORE.type -> IGNORE
            MISINFORMATION.type -> MISINFORMATION
            EXPIRE.type -> EXPIRE
            else -> {
                UNKNOWN
            }
        }
    }
}
