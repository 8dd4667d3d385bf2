/*
 * Binds the sleep-mode layout: a content container, an icon and two text views. The static inflate
 * methods load the layout and pass its root to bind. bind finds the four children in a fixed order
 * and builds the binding only when all of them exist, otherwise it throws an error that names the
 * first id it could not find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerSleepModeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout clContent;

    public final ImageView ivSleepMode;

    public final TextView tvContinuePlay;

    public final TextView tvSleepMode;

    /**
     * Called only from bind, with the root and all four children already resolved.
     */
    private LayoutCustomViewPlayerSleepModeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ImageView ivSleepMode, @NonNull TextView tvContinuePlay, @NonNull TextView tvSleepMode) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivSleepMode = ivSleepMode;
        this.tvContinuePlay = tvContinuePlay;
        this.tvSleepMode = tvSleepMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Carries no nullness annotations, unlike the three-argument overload, but returns exactly
     * what that overload returns for a null parent and no attachment.
     */
    public static LayoutCustomViewPlayerSleepModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomViewPlayerSleepModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root instead of the parent. A given parent only
        // supplies layout params until addView attaches the view, and attachToParent true with a
        // null parent fails inside addView.
        View root = inflater.inflate(R.layout.layout_custom_view_player_sleep_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomViewPlayerSleepModeBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // Lookups run in the order cl_content, iv_sleep_mode, tv_continue_play, tv_sleep_mode;
            // if both iv_sleep_mode and tv_sleep_mode are absent, only iv_sleep_mode is reported.
            id = R.id.cl_content;
            ConstraintLayout clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_sleep_mode;
            ImageView ivSleepMode = rootView.findViewById(id);
            if (ivSleepMode == null) {
                break missingId;
            }

            id = R.id.tv_continue_play;
            TextView tvContinuePlay = rootView.findViewById(id);
            if (tvContinuePlay == null) {
                break missingId;
            }

            id = R.id.tv_sleep_mode;
            TextView tvSleepMode = rootView.findViewById(id);
            if (tvSleepMode == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new LayoutCustomViewPlayerSleepModeBinding((ConstraintLayout) rootView, clContent, ivSleepMode, tvContinuePlay, tvSleepMode);
        }
        // id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
