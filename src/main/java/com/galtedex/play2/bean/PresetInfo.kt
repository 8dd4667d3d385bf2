/*
 * Carries one preset entry as a Parcelable so it can be passed between Android components in a
 * Bundle or Intent.
 */
package com.galtedex.play2.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so PresetInfo() builds an empty entry with index 0,
 * blank strings and all flags false.
 */
@Parcelize
class PresetInfo(var index: Int = 0, var pic: String = "", var name: String = "", var pointCode: String = "", var isDormantLocation: Boolean = false, var id: String = "", var check: Boolean = false, var placeholder: Boolean = false) : Parcelable
