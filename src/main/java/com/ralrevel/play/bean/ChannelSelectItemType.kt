/*
 * Selects which label displayName builds for a ChannelSelectItem.
 */
package com.ralrevel.play.bean

enum class ChannelSelectItemType {
    DEVICE,
    CHANNEL,
    DEVICE_AND_CHANNEL,
    ZERO_CHANNEL
}
