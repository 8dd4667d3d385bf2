package com.talberel.retrofitlib.api

import com.talberel.base.business.BusinessException

/**
 * Result of RetrofitHelper.executeCallWithResult: data is set only on success; error always
 * carries a BusinessException (a default one on success).
 */
data class HttpResult<T>(val data: T?, val error: BusinessException)
