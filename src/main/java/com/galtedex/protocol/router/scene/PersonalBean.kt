/*
 * Parcelable record with the same properties as OrgBean; parcelize generates its parcel code,
 * selected is its only var, and name is required.
 */
package com.galtedex.protocol.router.scene

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonalBean(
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
):Parcelable
