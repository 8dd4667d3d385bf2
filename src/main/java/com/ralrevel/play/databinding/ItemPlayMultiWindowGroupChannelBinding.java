/*
 * Binds the item_play_multi_window_group_channel layout to typed fields. The layout is a
 * ConstraintLayout root holding a channel image, a checkbox and a channel name text. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds the three children by id,
 * then either returns a fully filled instance or throws a NullPointerException that names the
 * missing id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemPlayMultiWindowGroupChannelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChannel;

    /**
     * bind assigns whatever view carries rb_channel_checked to this CheckBox field, so a view of
     * another type under that id fails there with ClassCastException.
     */
    @NonNull
    public final CheckBox rbChannelChecked;

    @NonNull
    public final TextView tvChannelName;

    private ItemPlayMultiWindowGroupChannelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivChannel, @NonNull CheckBox rbChannelChecked,
            @NonNull TextView tvChannelName) {
        this.rootView = rootView;
        this.ivChannel = ivChannel;
        this.rbChannelChecked = rbChannelChecked;
        this.tvChannelName = tvChannelName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayMultiWindowGroupChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached item with no parent LayoutParams; attaching is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayMultiWindowGroupChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here. Adding the root to the parent
        // happens below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_play_multi_window_group_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayMultiWindowGroupChannelBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labelled block skips the constructor and falls through to the throw
        // below, with id left on the lookup that returned null.
        missingId: {
            id = R.id.iv_channel;
            ImageView ivChannel = rootView.findViewById(id);
            if (ivChannel == null) {
                break missingId;
            }

            id = R.id.rb_channel_checked;
            CheckBox rbChannelChecked = rootView.findViewById(id);
            if (rbChannelChecked == null) {
                break missingId;
            }

            id = R.id.tv_channel_name;
            TextView tvChannelName = rootView.findViewById(id);
            if (tvChannelName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemPlayMultiWindowGroupChannelBinding((ConstraintLayout) rootView, ivChannel,
                    rbChannelChecked, tvChannelName);
        }
        // Turns the id into its resource name so the message identifies which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
