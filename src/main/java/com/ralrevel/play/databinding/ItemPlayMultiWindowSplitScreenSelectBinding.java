/*
 * Binds the item_play_multi_window_split_screen_select layout, a FrameLayout root containing a
 * check image and a split-screen label, to typed fields. The inflate overloads inflate the layout
 * and call bind. bind reuses the root as the frame field and finds the two children by id. It
 * throws a NullPointerException naming the first id that is absent, so callers always get either a
 * complete binding or an exception.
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

public final class ItemPlayMultiWindowSplitScreenSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the root view itself; bind assigns the same FrameLayout to this field and to
     * rootView.
     */
    @NonNull
    public final FrameLayout flSplitScreen;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final TextView tvSplitScreen;

    private ItemPlayMultiWindowSplitScreenSelectBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flSplitScreen, @NonNull ImageView ivChecked,
            @NonNull TextView tvSplitScreen) {
        this.rootView = rootView;
        this.flSplitScreen = flSplitScreen;
        this.ivChecked = ivChecked;
        this.tvSplitScreen = tvSplitScreen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayMultiWindowSplitScreenSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached item; without a parent, the root also has no parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayMultiWindowSplitScreenSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. Attachment happens on the next lines, so bind
        // gets the item root and not the parent.
        View root = inflater.inflate(R.layout.item_play_multi_window_split_screen_select, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayMultiWindowSplitScreenSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root doubles as this field without an id check. A non-FrameLayout root fails
            // with ClassCastException here, before any id lookup.
            FrameLayout flSplitScreen = (FrameLayout) rootView;

            // Lookups run in this order, so with both children missing only iv_checked is
            // reported.
            id = R.id.iv_checked;
            ImageView ivChecked = rootView.findViewById(id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.tv_split_screen;
            TextView tvSplitScreen = rootView.findViewById(id);
            if (tvSplitScreen == null) {
                break missingId;
            }

            return new ItemPlayMultiWindowSplitScreenSelectBinding((FrameLayout) rootView, flSplitScreen,
                    ivChecked, tvSplitScreen);
        }
        // id holds iv_checked or tv_split_screen, whichever lookup returned null; it is converted
        // to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
