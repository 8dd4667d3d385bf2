/*
 * Carries a failure's error code, optional extra code, message, cause and HTTP status as one
 * exception value.
 */
package com.talberel.base.business

data class BusinessException(val errorCode: String = "1",
                             val expandCode: String? = "1",
                             val errorMessage: String? = null,
                             override val cause: Throwable? = null,
                             val httpCode: Int = -1): Exception(cause)
