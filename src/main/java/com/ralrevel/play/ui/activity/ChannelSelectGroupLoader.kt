/*
 * Suspends while the preview activity's view model supplies the channel select groups.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.ChannelSelectGroup

internal suspend fun loadChannelSelectGroups(
    activity: MultiWindowPreviewActivity,
): List<ChannelSelectGroup> = activity.viewModel.getChannelSelectGroup()
