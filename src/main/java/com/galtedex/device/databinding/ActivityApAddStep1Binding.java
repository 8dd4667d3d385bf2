/*
 * Binds the activity_ap_add_step1 layout to six public fields: one ImageView, four TextViews
 * (tv_go, tv_lan, tv_no_sound, tv_result) and view_title. Each call to inflate produces a new view
 * tree and passes its root to bind. bind resolves the IDs in declaration order and either builds
 * the holder or throws a NullPointerException naming the first ID not found.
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
 * A view binding for the layout file R.layout.activity_ap_add_step1.
 */
public final class ActivityApAddStep1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvLan;

    @NonNull
    public final TextView tvNoSound;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final DeviceAddTitleView viewTitle;

    private ActivityApAddStep1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivResult, @NonNull TextView tvGo, @NonNull TextView tvLan,
            @NonNull TextView tvNoSound, @NonNull TextView tvResult,
            @NonNull DeviceAddTitleView viewTitle) {
        this.rootView = rootView;
        this.ivResult = ivResult;
        this.tvGo = tvGo;
        this.tvLan = tvLan;
        this.tvNoSound = tvNoSound;
        this.tvResult = tvResult;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApAddStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, and addView runs only when attachToParent is true.
     * This way bind always receives the layout root. Letting the inflater attach would make it
     * return parent instead, and the lookups and the root cast would run against the wrong view.
     */
    @NonNull
    public static ActivityApAddStep1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ap_add_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApAddStep1Binding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. Without that, the break would carry the previous ID
        // and the error would name a view that was actually found.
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

            id = R.id.tv_no_sound;
            TextView tvNoSound = rootView.findViewById(id);
            if (tvNoSound == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.view_title;
            DeviceAddTitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the tree's root is not a ConstraintLayout, even though
            // every ID was found.
            return new ActivityApAddStep1Binding((ConstraintLayout) rootView, ivResult, tvGo, tvLan,
                    tvNoSound, tvResult, viewTitle);
        }
        // Example: when tv_no_sound is the first absent view, the message reads "Missing required
        // view with ID: " followed by the name ending in id/tv_no_sound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
