package com.ralrevel.constant

/**
 * Only the two constants exist, so a when over this enum needs no else branch.
 */
enum class MessageType {
    /** 普通消息 */Message,
    /** 记录箱 */Record
}
