/*
 * Binds the item_play_mode_select layout: a FrameLayout root holding an image button, two images
 * and a resolution text. bind exposes the root again as flResolution. It resolves the four
 * children by id in order and returns a binding only if all of them are present.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemPlayModeSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root itself, shared with rootView; no id lookup backs this field.
     */
    @NonNull
    public final FrameLayout flResolution;

    @NonNull
    public final ImageButton ivCbBox;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final ImageView ivModeIcon;

    @NonNull
    public final TextView tvResolution;

    private ItemPlayModeSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flResolution,
            @NonNull ImageButton ivCbBox, @NonNull ImageView ivChecked, @NonNull ImageView ivModeIcon,
            @NonNull TextView tvResolution) {
        this.rootView = rootView;
        this.flResolution = flResolution;
        this.ivCbBox = ivCbBox;
        this.ivChecked = ivChecked;
        this.ivModeIcon = ivModeIcon;
        this.tvResolution = tvResolution;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayModeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the call return the item root that bind expects. The optional
        // attach follows through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_play_mode_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayModeSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The cast runs first, so a root that is not a FrameLayout throws ClassCastException
            // before any lookup. id is not yet assigned, but no break can reach the failure path
            // from this point.
            FrameLayout flResolution = (FrameLayout) rootView;

            id = R.id.iv_cb_box;
            // Typed as ImageButton, so a plain ImageView under iv_cb_box fails with
            // ClassCastException rather than a missing-view error.
            ImageButton ivCbBox = rootView.findViewById(id);
            if (ivCbBox == null) {
                break missingId;
            }

            id = R.id.iv_checked;
            ImageView ivChecked = rootView.findViewById(id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.iv_mode_icon;
            ImageView ivModeIcon = rootView.findViewById(id);
            if (ivModeIcon == null) {
                break missingId;
            }

            id = R.id.tv_resolution;
            TextView tvResolution = rootView.findViewById(id);
            if (tvResolution == null) {
                break missingId;
            }

            // Reached only when all four child lookups succeeded.
            return new ItemPlayModeSelectBinding((FrameLayout) rootView, flResolution, ivCbBox, ivChecked, ivModeIcon,
                    tvResolution);
        }
        // Example: with iv_checked absent, id equals R.id.iv_checked and the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
