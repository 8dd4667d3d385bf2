package com.galtedex.player.ui.playback

import com.galtedex.core.utils.storage.DHCacheHelper

fun getLastSelectType(): RecordStorage {
    // Only a stored 1 means SD card; the default -1, 0 or any other value falls back to cloud.
    return if (DHCacheHelper.get("mmkv_key_play_back_record_select_index", -1) == 1) {
        RecordStorage.SDCardRecordStorage
    } else RecordStorage.CloudRecordStorage
}

fun updateSelectType(curRecordStorage: RecordStorage) {
    // Writes 0 for cloud and 1 for SD card, matching the read in getLastSelectType; any other
    // subtype is not stored.
    if (curRecordStorage == RecordStorage.CloudRecordStorage) {
        DHCacheHelper.set("mmkv_key_play_back_record_select_index", 0)
    } else if (curRecordStorage == RecordStorage.SDCardRecordStorage) {
        DHCacheHelper.set("mmkv_key_play_back_record_select_index", 1)
    }
}

fun <T> T.toUniqueObj(): UniqueObj<T> {
    return UniqueObj(this)
}
