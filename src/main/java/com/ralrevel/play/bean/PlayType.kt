/*
 * Lists the playback sources: live view and three kinds of recording.
 */
package com.ralrevel.play.bean

enum class PlayType {
    Live,
    CloudRecord,
    LocalRecord,
    AlarmRecord
}
