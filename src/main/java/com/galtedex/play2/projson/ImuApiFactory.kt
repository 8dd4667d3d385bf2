/*
 * Each invoke creates an ISMBVideoApi through the Retrofit instance from ApiClient.get().
 */
package com.galtedex.play2.projson

import com.talberel.autonet.smbplayandroid.ISMBVideoApi
import com.talberel.retrofitlib.api.ApiClient

internal object ImuApiFactory : () -> ISMBVideoApi {
    override fun invoke() = ApiClient.get().retrofit().create(ISMBVideoApi::class.java)
}
