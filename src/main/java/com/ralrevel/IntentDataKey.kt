/*
 * Holds string keys for Intent extras, grouped into multi-window playback, record file lists,
 * record cut and record download cut. Each value is the constant's name in lower case, so a sender
 * and a receiver that refer to the same constant always agree on the key.
 */
package com.ralrevel

object IntentDataKey {
    const val PLAY_MULTI_WINDOW_SELECT_DEVICE= "play_multi_window_select_device"
    const val PLAY_MULTI_WINDOW_SOURCE_TAG= "play_multi_window_source_tag"
    const val PLAY_MULTI_WINDOW_CURRENT_GROUP_ID = "play_multi_window_current_group_id"
    const val PLAY_MULTI_WINDOW_SELECT_CHANNEL_ITEM_LIST = "play_multi_window_select_channel_item_list"
    const val PLAY_MULTI_WINDOW_ORIENTATION_LANDSCAPE= "play_multi_window_orientation_landscape"

    const val PLAY_RECORD_FILE_LIST_KEY = "play_record_file_list_key"
    const val PLAY_RECORD_CHILD_FILE_LIST_KEY = "play_record_child_file_list_key"

    /**
     * Cut keys come in parent and child pairs for the camera and the snapshot path, plus a start
     * and an end timestamp that bound the cut.
     */
    const val PLAY_RECORD_CUT_FROM = "play_record_cut_from"
    const val PLAY_RECORD_CUT_PLAY_ENTITY = "play_record_cut_play_entity"
    const val PLAY_RECORD_CUT_CAMERA = "play_record_cut_camera"
    const val PLAY_RECORD_CUT_CHILD_CAMERA = "play_record_cut_child_camera"
    const val PLAY_RECORD_CUT_PARENT_SNAPSHOT_PATH = "play_record_cut_parent_snapshot_path"
    const val PLAY_RECORD_CUT_SUB_SNAPSHOT_PATH = "play_record_cut_sub_snapshot_path"
    const val PLAY_RECORD_CUT_START_TIMESTAMP = "play_record_cut_start_timestamp"
    const val PLAY_RECORD_CUT_END_TIMESTAMP = "play_record_cut_end_timestamp"

    const val RECORD_DOWNLOAD_CUT_START_TIMESTAMP = "record_download_cut_start_timestamp"
    const val RECORD_DOWNLOAD_CUT_END_TIMESTAMP = "record_download_cut_end_timestamp"
}
