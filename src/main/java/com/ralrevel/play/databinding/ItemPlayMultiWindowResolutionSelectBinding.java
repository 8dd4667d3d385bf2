/*
 * Binds the item_play_multi_window_resolution_select layout, whose FrameLayout root contains a
 * check image and a resolution text, to typed fields. The inflate overloads inflate the layout and
 * pass the root to bind. bind treats the root itself as the frame field and looks up the two
 * children by id. If either child is missing, bind throws a NullPointerException that names the
 * id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemPlayMultiWindowResolutionSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView, because bind assigns the root to both fields.
     */
    @NonNull
    public final FrameLayout flResolution;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final TextView tvResolution;

    private ItemPlayMultiWindowResolutionSelectBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flResolution, @NonNull ImageView ivChecked,
            @NonNull TextView tvResolution) {
        this.rootView = rootView;
        this.flResolution = flResolution;
        this.ivChecked = ivChecked;
        this.tvResolution = tvResolution;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayMultiWindowResolutionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayMultiWindowResolutionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only to get matching LayoutParams, and attaches later only
        // if requested. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_play_multi_window_resolution_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayMultiWindowResolutionSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Needs no id lookup because it is the root itself. A root that is not a FrameLayout
            // throws ClassCastException here, before any id is checked, so that case never reaches
            // the missing-id message.
            FrameLayout flResolution = (FrameLayout) rootView;

            // From here, id is assigned before each lookup, so every break leaves it pointing at
            // the view that was not found.
            id = R.id.iv_checked;
            ImageView ivChecked = rootView.findViewById(id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.tv_resolution;
            TextView tvResolution = rootView.findViewById(id);
            if (tvResolution == null) {
                break missingId;
            }

            // Casts the same root again for rootView, so getRoot() and flResolution return one and
            // the same FrameLayout.
            return new ItemPlayMultiWindowResolutionSelectBinding((FrameLayout) rootView, flResolution,
                    ivChecked, tvResolution);
        }
        // Only iv_checked or tv_resolution can be named here, because the root needs no lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
