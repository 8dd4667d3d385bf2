/*
 * Turns a recording category name, or a numeric alarm type, into the drawable resource id of its
 * playback type icon.
 */
package com.galtedex.play2.bean

import com.ralrevel.play.R

/**
 * Matching is exact and case-sensitive, so "human" or any unlisted name returns null, as does a
 * null category; callers must handle a missing icon.
 */
fun getRecordIcon(category: String?): Int? {
    when (category) {
        "VideoMotion" -> {
            return R.drawable.smb_icon_playback_typemotion_28
        }
        "Human" -> {
            return R.drawable.smb_icon_playback_typeperson_28
        }
        "Smart" -> {
            return R.drawable.smb_icon_playback_typeai_28
        }
        "Animal" -> {
            return R.drawable.smb_icon_playback_typeanimal_28
        }
        "Vehicle" -> {
            return R.drawable.smb_icon_playback_typevehicle_28
        }
        "All" -> {
            return R.drawable.smb_icon_playback_typeall_28
        }
        "Normal" -> {
            return R.drawable.smb_icon_playback_normal_28
        }
    }
    return null
}

/**
 * Unlike getRecordIcon, every input, null included, yields an icon, because unlisted codes fall
 * through to the else branch.
 */
fun getRecordIconByAlarmType(alarmType: Int?): Int? {
    return when (alarmType) {
        2 -> {
            R.drawable.smb_icon_playback_typemotion_28
        }
        3 -> {
            R.drawable.smb_icon_playback_typeperson_28
        }
        19011 -> {
            R.drawable.smb_icon_playback_typevehicle_28
        }
        5110 -> {
            R.drawable.smb_icon_playback_typeanimal_28
        }
        else -> {
            // For example, alarmType 7 or null both resolve to the AI icon here.
            R.drawable.smb_icon_playback_typeai_28
        }
    }
}
