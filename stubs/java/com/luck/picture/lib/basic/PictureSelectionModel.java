// Stand-in for PictureSelector v3 (com.luck.picture.lib): settings of a gallery selection.
package com.luck.picture.lib.basic;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;

public class PictureSelectionModel {
    private final FragmentActivity activity;
    private final SelectionRequestFragment.Config config;

    PictureSelectionModel(FragmentActivity activity, SelectionRequestFragment.Config config) {
        this.activity = activity;
        this.config = config;
    }

    public PictureSelectionModel setMaxSelectNum(int n) { config.maxSelectNum = n; return this; }

    public PictureSelectionModel setMinSelectNum(int n) { config.minSelectNum = n; return this; }

    /**
     * In this stub the span count, like the camera tile, preview, image engine and rotate flags
     * below, is ignored; PictureSelector uses them for its own gallery screen.
     */
    public PictureSelectionModel setImageSpanCount(int n) { return this; }

    public PictureSelectionModel setSelectionMode(int mode) { config.selectionMode = mode; return this; }

    public PictureSelectionModel isDisplayCamera(boolean b) { return this; }

    public PictureSelectionModel isPreviewImage(boolean b) { return this; }

    public PictureSelectionModel setImageEngine(ImageEngine engine) { return this; }

    public PictureSelectionModel isCameraRotateImage(boolean b) { return this; }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) { config.compressEngine = engine; return this; }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) { config.cropEngine = engine; return this; }

    public PictureSelectionModel setRecordVideoMaxSecond(int seconds) { config.recordVideoMaxSecond = seconds; return this; }

    public PictureSelectionModel setVideoThumbnailListener(OnVideoThumbnailEventListener l) { config.thumbnailListener = l; return this; }

    /**
     * PictureSelector opens its own gallery activity here; this stub instead adds a headless
     * fragment that runs the system picker or camera.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        SelectionRequestFragment.start(activity, config, listener);
    }
}
