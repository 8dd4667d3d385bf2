package com.landatix.videorecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.talberel.dhbridge.databinding.NewVideoRecorderViewBinding;

/**
 * The recorder's preview surface, record button and progress. The camera is a device: here it
 * gives no frames, so the view only holds its parts.
 */
public class VideoRecordView extends RelativeLayout {

    private final NewVideoRecorderViewBinding mBinding;
    private boolean mFrontCamera = false;

    public VideoRecordView(Context context) {
        this(context, null);
    }

    public VideoRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = NewVideoRecorderViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Switches between the back and the front camera. */
    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }
}
