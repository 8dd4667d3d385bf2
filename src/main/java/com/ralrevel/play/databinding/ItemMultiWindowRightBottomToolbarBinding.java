/*
 * Binds the item_multi_window_right_bottom_toolbar layout and exposes its single menu image. The
 * root of this layout is a FrameLayout rather than a ConstraintLayout. bind fails with a
 * NullPointerException naming iv_menu if the layout lacks it.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemMultiWindowRightBottomToolbarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivMenu;

    private ItemMultiWindowRightBottomToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMenu) {
        this.rootView = rootView;
        this.ivMenu = ivMenu;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultiWindowRightBottomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container, and the
        // view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiWindowRightBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_multi_window_right_bottom_toolbar, parent, false);
        // attachToParent is honoured by addView here, so parent must be non-null in that case or
        // this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultiWindowRightBottomToolbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_menu;
            ImageView ivMenu = rootView.findViewById(id);
            if (ivMenu == null) {
                break missingId;
            }

            // The cast matches the FrameLayout return type of getRoot; a root of another class
            // throws ClassCastException.
            return new ItemMultiWindowRightBottomToolbarBinding((FrameLayout) rootView, ivMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
