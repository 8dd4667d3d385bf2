/*
 * Binds the item_play_multi_window_group_channel_style2_with_padding layout to typed fields: a
 * ConstraintLayout root containing a channel image, a checkbox and a channel name text. The
 * inflate overloads select this layout resource and then delegate to bind. bind checks the child
 * ids one at a time and stops at the first one that is absent. An absent id produces a
 * NullPointerException with that id's name, so a constructed instance always holds three non-null
 * children.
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

public final class ItemPlayMultiWindowGroupChannelStyle2WithPaddingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled in bind from the view with id iv_channel, which is looked up first.
     */
    @NonNull
    public final ImageView ivChannel;

    @NonNull
    public final CheckBox rbChannelChecked;

    @NonNull
    public final TextView tvChannelName;

    private ItemPlayMultiWindowGroupChannelStyle2WithPaddingBinding(
            @NonNull ConstraintLayout rootView, @NonNull ImageView ivChannel,
            @NonNull CheckBox rbChannelChecked, @NonNull TextView tvChannelName) {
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
    public static ItemPlayMultiWindowGroupChannelStyle2WithPaddingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent LayoutParams; the caller must add it to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayMultiWindowGroupChannelStyle2WithPaddingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for LayoutParams only. The root is never attached by the
        // inflater, so bind below always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.item_play_multi_window_group_channel_style2_with_padding, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and then parent has to be non-null, or
            // this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayMultiWindowGroupChannelStyle2WithPaddingBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block used as a single failure exit: any null lookup breaks out with id naming
        // the missing view, and success returns from inside.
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

            // A root that is not a ConstraintLayout throws ClassCastException here, even if all
            // three ids were found.
            return new ItemPlayMultiWindowGroupChannelStyle2WithPaddingBinding(
                    (ConstraintLayout) rootView, ivChannel, rbChannelChecked, tvChannelName);
        }
        // Builds the message from the resource name of the id that failed, which identifies the
        // view more clearly than the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
