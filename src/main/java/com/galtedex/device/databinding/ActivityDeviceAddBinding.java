/*
 * Binds the activity_device_add layout: a LinearLayout root holding the scanner_view and
 * status_bar views. inflate builds the tree and calls bind, which looks up both IDs in order and
 * returns a holder only if each is found. Otherwise it throws with the resource name of the first
 * missing ID.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.scan.YLQrScannerView;

/**
 * A view binding for the layout file R.layout.activity_device_add.
 */
public final class ActivityDeviceAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final YLQrScannerView scannerView;

    @NonNull
    public final View statusBar;

    private ActivityDeviceAddBinding(@NonNull LinearLayout rootView,
            @NonNull YLQrScannerView scannerView, @NonNull View statusBar) {
        this.rootView = rootView;
        this.scannerView = scannerView;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only for layout params unless attachToParent is true, and in that case
     * parent must be non-null.
     */
    @NonNull
    public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceAddBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scanner_view;
            // Assigning the result to YLQrScannerView casts the found view, so a view with this ID
            // but another type throws ClassCastException instead of the missing-ID error.
            YLQrScannerView scannerView = rootView.findViewById(id);
            if (scannerView == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            // Both views are non-null here, and the root is cast to LinearLayout to match
            // getRoot's return type.
            return new ActivityDeviceAddBinding((LinearLayout) rootView, scannerView, statusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
