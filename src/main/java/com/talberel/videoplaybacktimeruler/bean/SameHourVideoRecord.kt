package com.talberel.videoplaybacktimeruler.bean

/**
 * The records of one hour of a card, e.g. hour "14:00", newest first.
 */
class SameHourVideoRecord(var hour: String, var data: List<VideoRecordBean>)
