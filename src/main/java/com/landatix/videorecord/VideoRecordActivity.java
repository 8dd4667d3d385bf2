package com.landatix.videorecord;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talberel.dhbridge.databinding.ActivityVideoRecordBinding;

/**
 * Records a video into the folder given as "extra_video_path" (started by BaseDialogFragment).
 * Closing without a recording answers RESULT_CANCELED.
 */
public class VideoRecordActivity extends AppCompatActivity {

    private ActivityVideoRecordBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityVideoRecordBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.imgVideoClose.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        mBinding.imgVideoSwitch.setOnClickListener(v -> mBinding.movieRecorderView.switchCamera());
    }
}
