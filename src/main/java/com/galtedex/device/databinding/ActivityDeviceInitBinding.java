/*
 * Binds the activity_device_init layout, which has a Lottie animation view under iv_result, the
 * tv_result and tv_timer text views and view_title, to typed fields. An instance comes from
 * inflate, which inflates the layout and passes the root to bind, or from a direct bind on an
 * existing tree. bind requires all four IDs, in that order, and throws naming the first one
 * missing.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

/**
 * A view binding for the layout file R.layout.activity_device_init.
 */
public final class ActivityDeviceInitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView ivResult;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final DeviceAddTitleView viewTitle;

    private ActivityDeviceInitBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView ivResult, @NonNull TextView tvResult,
            @NonNull TextView tvTimer, @NonNull DeviceAddTitleView viewTitle) {
        this.rootView = rootView;
        this.ivResult = ivResult;
        this.tvResult = tvResult;
        this.tvTimer = tvTimer;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceInitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, so bind gets the layout root. addView runs only
     * when attachToParent is true, and a parent is then required.
     */
    @NonNull
    public static ActivityDeviceInitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_init, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceInitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_result;
            // The lookup is typed as LottieAnimationView although the field is named like an
            // ImageView. A view with this ID of any other type throws ClassCastException instead
            // of reaching the missing-ID path.
            LottieAnimationView ivResult = rootView.findViewById(id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = rootView.findViewById(id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.view_title;
            DeviceAddTitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            // Every lookup succeeded here. The cast still needs the root to be a ConstraintLayout.
            return new ActivityDeviceInitBinding((ConstraintLayout) rootView, ivResult, tvResult,
                    tvTimer, viewTitle);
        }
        // Example: if tv_timer is absent, tv_result has already been found, view_title is never
        // checked, and the message ends in id/tv_timer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
