/*
 * Each invoke creates an ISMBVideoApi through the Retrofit instance from SmbApiClient.get().
 */
package com.galtedex.play2.projson

import com.talberel.autonet.smbplayandroid.ISMBVideoApi
import com.talberel.retrofitlib.api.SmbApiClient

internal object SmbApiFactory : () -> ISMBVideoApi {
    override fun invoke() = SmbApiClient.get().retrofit().create(ISMBVideoApi::class.java)
}
