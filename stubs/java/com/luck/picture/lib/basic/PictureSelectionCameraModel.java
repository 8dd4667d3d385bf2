// Stand-in for PictureSelector v3 (com.luck.picture.lib): settings of a camera capture.
package com.luck.picture.lib.basic;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;

public class PictureSelectionCameraModel {
    private final FragmentActivity activity;
    private final SelectionRequestFragment.Config config;

    PictureSelectionCameraModel(FragmentActivity activity, SelectionRequestFragment.Config config) {
        this.activity = activity;
        this.config = config;
    }

    public PictureSelectionCameraModel isCameraRotateImage(boolean b) { return this; }

    public PictureSelectionCameraModel setCompressEngine(CompressFileEngine engine) { config.compressEngine = engine; return this; }

    public PictureSelectionCameraModel setCropEngine(CropFileEngine engine) { config.cropEngine = engine; return this; }

    public PictureSelectionCameraModel setRecordVideoMaxSecond(int seconds) { config.recordVideoMaxSecond = seconds; return this; }

    public PictureSelectionCameraModel setVideoThumbnailListener(OnVideoThumbnailEventListener l) { config.thumbnailListener = l; return this; }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        SelectionRequestFragment.start(activity, config, listener);
    }
}
