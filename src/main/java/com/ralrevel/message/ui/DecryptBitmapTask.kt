package com.ralrevel.message.ui

import android.graphics.Bitmap
import com.fendarel.SMBProviderManager
import com.ralrevel.message.bean.MessageBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Fetches a decrypted [Bitmap] for the [MessageBean] using [SMBProviderManager.getPlayProvider]
 * and delivers it to [callback] on the main thread. Errors are printed and passed to
 * [MessageViewModel.errorHandler].
 */
class DecryptBitmapTask(
    private val bean: MessageBean,
    private val model: MessageViewModel,
    private val callback: (Bitmap) -> Unit
) {
    suspend operator fun invoke() {
        flow<Bitmap> {
            val provider = SMBProviderManager.playProvider
            // Null ids are passed as empty strings, so the provider always receives non-null
            // arguments.
            val deviceId = bean.deviceId ?: ""
            val origThumbUrl = bean.origThumbUrl ?: ""
            val bitmap = provider.getDecryptBitmap(deviceId, origThumbUrl)
            // Emits exactly one bitmap per invocation.
            emit(bitmap ?: return@flow)
        }.catch { e ->
            e.printStackTrace()
            // After the error is handled the flow ends without emitting, so the callback never
            // runs on failure.
            model.errorHandler(e)
        }
            .collect { b -> model.safeLaunchOnMain { callback(b) } }
    }
}
