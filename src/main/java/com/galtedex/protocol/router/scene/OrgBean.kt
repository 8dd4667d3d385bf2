/*
 * Parcelable organisation record whose parcel code the parcelize plugin generates from the
 * constructor properties; selected is the only var, and three fields default to null.
 */
package com.galtedex.protocol.router.scene

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrgBean(
    val accountType: Int,
    val companyId: String,
    val companyName: String,
    var selected: Boolean,
    val orgCode: String,
    val userId: String,
    val id: String,
    val spaceBelong: String,
    val facePath: String? = null,
    val facePhotoPath: String? = null,
    val storeId: String? = null,
    val name: String
) : Parcelable
