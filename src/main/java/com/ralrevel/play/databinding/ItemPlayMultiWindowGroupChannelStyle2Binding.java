/*
 * Binds the item_play_multi_window_group_channel_style2 layout to typed fields: a ConstraintLayout
 * root with a channel image, a checkbox and a channel name text. Inflation goes through one of the
 * two inflate overloads, which always finish in bind. bind resolves the three child ids in a fixed
 * order. A root missing any one of them produces a NullPointerException naming the id, so the
 * public fields are never null.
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

public final class ItemPlayMultiWindowGroupChannelStyle2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChannel;

    /**
     * bind fills this from whatever view has rb_channel_checked; a non-CheckBox view under that id
     * causes a ClassCastException in bind.
     */
    @NonNull
    public final CheckBox rbChannelChecked;

    @NonNull
    public final TextView tvChannelName;

    private ItemPlayMultiWindowGroupChannelStyle2Binding(@NonNull ConstraintLayout rootView,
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
    public static ItemPlayMultiWindowGroupChannelStyle2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that passes no parent and no attachment, giving a standalone root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayMultiWindowGroupChannelStyle2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the layout's layout_* attributes produce
        // matching LayoutParams without adding the view yet.
        View root = inflater.inflate(R.layout.item_play_multi_window_group_channel_style2, parent, false);
        if (attachToParent) {
            // With attachToParent true, the root is added as the last child of parent; a null
            // parent here throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayMultiWindowGroupChannelStyle2Binding bind(@NonNull View rootView) {
        int id;
        // Every break in this block jumps to the exception below. The last value written to id is
        // the id whose lookup came back null.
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

            // The constructor receives the same root twice in effect: once as getRoot's value and
            // once as the parent of the three children found above.
            return new ItemPlayMultiWindowGroupChannelStyle2Binding((ConstraintLayout) rootView, ivChannel,
                    rbChannelChecked, tvChannelName);
        }
        // Resolves the id to its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
