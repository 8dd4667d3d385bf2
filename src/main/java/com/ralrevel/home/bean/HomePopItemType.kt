/*
 * Action kinds a HomePopItem can carry as its type tag.
 */
package com.ralrevel.home.bean

enum class HomePopItemType {
    GROUP_MANAGER,
    CHANGE_MODE,
    EDIT_CARD,
    REMOVE_DEVICE,
    REMOVE_CHANNEL,
    ONLINE,
    OFFLINE,
    PRIVACY,
    REAL_TIME,
    PLAYBACK,
    CHANGE_LIST,
    CHANGE_BIG
}
