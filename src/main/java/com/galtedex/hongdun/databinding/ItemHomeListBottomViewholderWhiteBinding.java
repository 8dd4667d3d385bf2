/*
 * Binds the item_home_list_bottom_viewholder_white layout to its one tip text view; inflate builds
 * the tree and hands the root to bind, which finds tv_tip and keeps it alongside the root.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.hongdun.R;

public final class ItemHomeListBottomViewholderWhiteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTip;

    private ItemHomeListBottomViewholderWhiteBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeListBottomViewholderWhiteBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeListBottomViewholderWhiteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a parent only supplies layout parameters. A true
        // attachToParent needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_home_list_bottom_viewholder_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeListBottomViewholderWhiteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A single lookup gives one exit from the block. If tv_tip is absent, the exception
            // names it; otherwise the root is cast to LinearLayout, which throws
            // ClassCastException for any other root type.
            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            return new ItemHomeListBottomViewholderWhiteBinding((LinearLayout) rootView, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
