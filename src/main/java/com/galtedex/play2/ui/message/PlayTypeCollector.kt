/*
 * Clears the selected message row when playback switches to live, cloud record or local record,
 * but only while a device play entity is current.
 */
package com.galtedex.play2.ui.message

import com.ralrevel.play.bean.PlayType
import kotlinx.coroutines.flow.FlowCollector

class PlayTypeCollector(private val fragment: MessageFragment) : FlowCollector<PlayType> {
	override suspend fun emit(value: PlayType) {
		fragment.mPlayViewModel.currentDevicePlayEntity?.let {
			when (value) {
				//播放预览，清空目前选择UI
				PlayType.Live, PlayType.CloudRecord, PlayType.LocalRecord -> {
					fragment.resetSelectedItemUI()
				}
				else -> {}
			}
		}
	}
}
