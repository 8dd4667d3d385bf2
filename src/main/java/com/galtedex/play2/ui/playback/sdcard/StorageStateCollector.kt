/*
 * Reacts to each SD-card storage state. It records the state on the SD-card model and maps no-card
 * and offline to the matching UI states. For normal or unknown cards, it queries records for the
 * calendar day currently selected in the main model. The query runs only when the share has
 * record-replay permission and a current device play entity exists. Other states change nothing
 * beyond the stored value.
 */
package com.galtedex.play2.ui.playback.sdcard

import com.ralrevel.constant.SharePermissionsType
import com.galtedex.play2.util.playback.SdCardStorageState
import kotlinx.coroutines.flow.FlowCollector

class StorageStateCollector(private val fragment: PlayBackSDCardFragment) : FlowCollector<SdCardStorageState> {
    override suspend fun emit(value: SdCardStorageState) {

        // The state is stored before branching, so the model holds the latest state even when no
        // UI change follows.
        fragment.mPlaybackViewSDCardModel.sdCard = value
        // 无卡/离线
        when (value) {
            SdCardStorageState.NoSdCard -> {
                fragment.mPlaybackViewSDCardModel.changeUiStatus(
                    SdCardUIState.NoSdCard
                )
            }

            SdCardStorageState.Outline -> {
                fragment.mPlaybackViewSDCardModel.changeUiStatus(
                    SdCardUIState.OutLine
                )
            }

            SdCardStorageState.Normal, SdCardStorageState.Unknown -> {
                if (fragment.mPlayViewModel.getOneShareAuthorityExist(SharePermissionsType.RecordReplay)) {
                    //未知类型也去请求一次
                    fragment.mPlayViewModel.getCurrentDevicePlayEntity()?.let {
                        fragment.mPlaybackViewSDCardModel
                            .queryRecords(
                                it,
                                fragment.mPlaybackViewMainModel.getCurrentCalendar(),
                                fragment.isCloudStorage
                            )
                    }
                }

            }

            else -> {

            }
        }
    }
}
