// Stand-in for FileImageDecoder, an interface the vendor added to Universal Image Loader (the served
// 1.9.5 lacks it, and lacks the displayImage overload that takes it): turns the cached image file into
// the file to decode (DHFileImageDecode decrypts it). Here it is handed to the served displayImage as
// its ImageLoadingListener: when the cached file cannot be decoded as it is, the file goes through
// fileImageDecode and the result is decoded and shown in the ImageView.
package com.nostra13.universalimageloader.core.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public interface FileImageDecoder extends ImageLoadingListener {
    File fileImageDecode(File imageFile);

    @Override
    default void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (failReason.getType() != FailReason.FailType.DECODING_ERROR || !(view instanceof ImageView)) {
            return;
        }
        File cached = ImageLoader.getInstance().getDiskCache().get(imageUri);
        if (cached == null || !cached.exists()) {
            return;
        }
        File decoded = fileImageDecode(cached);
        Bitmap bitmap = decoded == null ? null : BitmapFactory.decodeFile(decoded.getAbsolutePath());
        if (bitmap != null) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
    }
}
