// Stand-in for uCrop (com.yalantis.ucrop): starts UCropActivity for one image; the result intent carries the output uri.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Unlike the library, whose crop screen applies these options (hiding the bottom controls, for
 * instance), UCropActivity here reads none of the options it is given.
 */
public class UCrop {
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    /** The crop screen's loader; held here because it cannot travel in an Intent. */
    static UCropImageEngine imageEngine;

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) { imageEngine = engine; }

    public void start(Context context, Fragment fragment, int requestCode) {
        intent.setClass(context, UCropActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        final android.os.Bundle bundle = new android.os.Bundle();

        public void isCropDragSmoothToCenter(boolean b) { bundle.putBoolean("com.yalantis.ucrop.CropDragSmoothToCenter", b); }

        public void isForbidCropGifWebp(boolean b) { bundle.putBoolean("com.yalantis.ucrop.ForbidCropGifWebp", b); }

        public void isForbidSkipMultipleCrop(boolean b) { bundle.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", b); }

        public void setHideBottomControls(boolean b) { bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", b); }
    }
}
