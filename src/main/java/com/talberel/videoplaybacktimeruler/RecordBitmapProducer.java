/*
 * Contract for producing a Bitmap for a given VideoRecordBean.
 */
package com.talberel.videoplaybacktimeruler;

import android.graphics.Bitmap;

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean;

public interface RecordBitmapProducer {
    Bitmap downloadAndDecryptBitmap(VideoRecordBean bean);
}
