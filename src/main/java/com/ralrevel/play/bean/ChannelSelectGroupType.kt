/*
 * Kinds of grouping that a ChannelSelectGroup can represent.
 */
package com.ralrevel.play.bean

enum class ChannelSelectGroupType {
    GROUP,GROUP_WHOLE,DEVICE,NVR,FAVORITE
}
