package com.example.dhcommonlib.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dh.mm.android.client.ProtocolHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

@SuppressWarnings("DefaultFileTemplate")
public class ImageLoaderHelper {

    /**
     * Holder idiom: the JVM initializes Instance once, on the first call to getInstance, so every
     * caller gets the same object even when the first calls happen concurrently.
     */
    private static class Instance {
        static ImageLoaderHelper instance = new ImageLoaderHelper();
    }

    /**
     * 获取实例
     */
    public static ImageLoaderHelper getInstance() {
        return ImageLoaderHelper.Instance.instance;
    }

    private ImageLoaderHelper() {
    }

    /**
     * 初始化ImageLoader
     */
    @SuppressWarnings("JavadocReference")
    public void initImageLoader(Context context) {
        // Uses the application context so no Activity is retained. LIFO order loads the most
        // recently requested images first, and denyCacheImageMultipleSizesInMemory keeps only one
        // decoded size per URI in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();
        //Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 配置
     */
    public DisplayImageOptions getOptions(int errorImage) {
        // One resource id serves as the loading, empty-URI and failure image. EXACTLY_STRETCHED
        // scales the decoded image to exactly the target size, which may upscale it.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(errorImage)//url为空或者加载错误处理
                .showImageForEmptyUri(errorImage).showImageOnFail(errorImage)
                .cacheInMemory(true) // 加载下来的图片是否缓存在内存中
                .cacheOnDisk(true) // 加载下来的图片是否缓存在sd卡中
                .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        return options;
    }

    public void GlideImageLoader(Context context, String url, ImageView imageView, int errorImageId, String picKey, boolean isCornerWithCircle) {
        url = TextUtils.isEmpty(url) ? "www.imagehost.example" : url;
        // The keyed path takes priority, and isCornerWithCircle is consulted only when picKey is
        // empty. The key passes through encodeKey before the decoder receives it.
        if (!TextUtils.isEmpty(picKey)) {
            ImageLoader.getInstance().displayImage(url, imageView, getOptions(errorImageId), new DHFileImageDecode(encodeKey(picKey)));
        } else if (isCornerWithCircle) {
            if (url.startsWith("file://")) {
                Glide.with(context.getApplicationContext()).load(url).into(imageView);
            } else {
                Glide.with(context.getApplicationContext())
                        .load(new GlideUrlNoToken((url)))
                        .asBitmap()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .placeholder(errorImageId).into(imageView);
            }
        } else {
            // centerCrop fills the view and trims the overflow. Only remote loads get a
            // placeholder and a cross-fade.
            if (url.startsWith("file://")) {
                Glide.with(context.getApplicationContext()).load(url)
                        .centerCrop().into(imageView);
            } else {
                Glide.with(context.getApplicationContext()).load(new GlideUrlNoToken((url)))
                        .centerCrop().placeholder(errorImageId).crossFade().into(imageView);
            }

        }
    }

    /**
     * Routes exactly like GlideImageLoader except in the final branch, which uses fitCenter to
     * scale the whole image inside the view without cropping.
     */
    public void GlideImageLoadFitCenter(Context context, String url, ImageView imageView, int errorImageId, String picKey, boolean isCornerWithCircle) {
        url = TextUtils.isEmpty(url) ? "www.imagehost.example" : url;
        if (!TextUtils.isEmpty(picKey)) {
            ImageLoader.getInstance().displayImage(url, imageView, getOptions(errorImageId), new DHFileImageDecode(encodeKey(picKey)));
        } else if (isCornerWithCircle) {
            if (url.startsWith("file://")) {
                Glide.with(context.getApplicationContext()).load(url).into(imageView);
            } else {
                Glide.with(context.getApplicationContext())
                        .load(new GlideUrlNoToken((url)))
                        .asBitmap()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .placeholder(errorImageId).into(imageView);
            }
        } else {
            if (url.startsWith("file://")) {
                Glide.with(context.getApplicationContext()).load(url)
                        .fitCenter().into(imageView);
            } else {
                Glide.with(context.getApplicationContext()).load(new GlideUrlNoToken((url)))
                        .fitCenter().placeholder(errorImageId).crossFade().into(imageView);
            }

        }
    }

    public void GlideCircleImageLoader(final Context context, String url, final ImageView imageView, int errorImageId) {
        url = TextUtils.isEmpty(url) ? "www.imagehost.example" : url;
        Glide.with(context.getApplicationContext())
                .load(url)
                .asBitmap()
                .placeholder(errorImageId)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getApplicationContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * A null or empty key is returned unchanged, and any other key goes through
     * ProtocolHelper.GetPicKey. The display methods call this only with non-empty keys.
     */
    public static String encodeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        return ProtocolHelper.GetPicKey(key);
    }

}
