// Stand-in for PictureSelector v3 (com.luck.picture.lib): entry point; picks media with the system picker or camera.
package com.luck.picture.lib.basic;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PictureSelector {
    private final FragmentActivity activity;

    private PictureSelector(FragmentActivity activity) { this.activity = activity; }

    public static PictureSelector create(Fragment fragment) { return new PictureSelector(fragment.requireActivity()); }

    public static PictureSelector create(Activity activity) { return new PictureSelector((FragmentActivity) activity); }

    /**
     * Unlike PictureSelector, no gallery of its own is shown; the selection goes to the system
     * content picker.
     */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(activity, new SelectionRequestFragment.Config(selectMimeType, false));
    }

    public PictureSelectionCameraModel openCamera(int selectMimeType) {
        return new PictureSelectionCameraModel(activity, new SelectionRequestFragment.Config(selectMimeType, true));
    }
}
