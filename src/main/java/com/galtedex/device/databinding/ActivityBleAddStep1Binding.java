/*
 * Binds the activity_ble_add_step1 layout's iv_result, tv_go, tv_lan, tv_title_one, tv_title_two
 * and view_title to typed public fields. inflate builds the tree and calls bind, and bind may also
 * be used on its own with an already built tree. The holder only keeps references. The fields are
 * final, so one instance always points at the views found when it was bound.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

/**
 * A view binding for the layout file R.layout.activity_ble_add_step1.
 */
public final class ActivityBleAddStep1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvLan;

    @NonNull
    public final TextView tvTitleOne;

    @NonNull
    public final TextView tvTitleTwo;

    @NonNull
    public final DeviceAddTitleView viewTitle;

    private ActivityBleAddStep1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivResult, @NonNull TextView tvGo, @NonNull TextView tvLan,
            @NonNull TextView tvTitleOne, @NonNull TextView tvTitleTwo,
            @NonNull DeviceAddTitleView viewTitle) {
        this.rootView = rootView;
        this.ivResult = ivResult;
        this.tvGo = tvGo;
        this.tvLan = tvLan;
        this.tvTitleOne = tvTitleOne;
        this.tvTitleTwo = tvTitleTwo;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBleAddStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent without attaching gives the root layout params generated by that parent.
     * When attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static ActivityBleAddStep1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ble_add_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a ConstraintLayout containing all six IDs. Views that do not carry
     * one of these IDs are ignored, so a layout may hold more views than this holder exposes.
     */
    @NonNull
    public static ActivityBleAddStep1Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_result;
            ImageView ivResult = rootView.findViewById(id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = rootView.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_lan;
            TextView tvLan = rootView.findViewById(id);
            if (tvLan == null) {
                break missingId;
            }

            // The two title lookups run one after the other. If both are absent, only tv_title_one
            // is reported, because the break ends the search.
            id = R.id.tv_title_one;
            TextView tvTitleOne = rootView.findViewById(id);
            if (tvTitleOne == null) {
                break missingId;
            }

            id = R.id.tv_title_two;
            TextView tvTitleTwo = rootView.findViewById(id);
            if (tvTitleTwo == null) {
                break missingId;
            }

            id = R.id.view_title;
            DeviceAddTitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            return new ActivityBleAddStep1Binding((ConstraintLayout) rootView, ivResult, tvGo, tvLan,
                    tvTitleOne, tvTitleTwo, viewTitle);
        }
        // id is still the value set just before the failed lookup, so the name in the message
        // matches the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
