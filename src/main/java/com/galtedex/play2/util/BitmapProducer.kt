/*
 * Implements RecordBitmapProducer with a downloadAndDecryptBitmap that returns null for every
 * record, including a null one.
 */
package com.galtedex.play2.util

import android.graphics.Bitmap
import com.talberel.videoplaybacktimeruler.RecordBitmapProducer
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean

class BitmapProducer : RecordBitmapProducer {
    override fun downloadAndDecryptBitmap(record: VideoRecordBean?): Bitmap? {
        return null
    }
}
