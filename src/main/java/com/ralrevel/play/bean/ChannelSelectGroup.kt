/*
 * Holds one group of channel items in a selection list. By default the group starts expanded and
 * of type GROUP.
 */
package com.ralrevel.play.bean

data class ChannelSelectGroup(
    var groupId: String?=null,
    var groupName: String,
    var isChecked: Boolean,
    var data: List<ChannelSelectItem>,
    var isExpand: Boolean = true,
    var groupType: ChannelSelectGroupType = ChannelSelectGroupType.GROUP,
    var tag: String? = null
)
