/*
 * Carries one payment request's parameters, all required strings.
 */
package com.galtedex.protocol.router.pay

import com.google.gson.annotations.SerializedName

data class DHPayBean(
    val method: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    @SerializedName(value = "package")
    val dhPackage: String,
    val sign: String,
    val orderStr: String
)
