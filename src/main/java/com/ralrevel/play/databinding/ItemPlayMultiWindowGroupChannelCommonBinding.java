/*
 * Binds the item_play_multi_window_group_channel_common layout, a ConstraintLayout root with a
 * channel image, a checkbox and a name text, to typed fields. The inflate overloads choose this
 * layout resource and then delegate to bind. bind looks up the same three child ids as the other
 * channel item bindings in this package. For that reason bind accepts any ConstraintLayout root
 * that carries those ids, and only inflate ties an instance to this particular layout.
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

public final class ItemPlayMultiWindowGroupChannelCommonBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object that was passed to bind, not a copy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChannel;

    @NonNull
    public final CheckBox rbChannelChecked;

    @NonNull
    public final TextView tvChannelName;

    private ItemPlayMultiWindowGroupChannelCommonBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemPlayMultiWindowGroupChannelCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the returned root is detached and has
        // no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayMultiWindowGroupChannelCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach the root. The root is attached afterwards, only when
        // asked, so that bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.item_play_multi_window_group_channel_common, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayMultiWindowGroupChannelCommonBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id is named when several are missing: iv_channel is
        // checked first, then rb_channel_checked, then tv_channel_name.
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

            // Reached only after all three lookups return non-null. The cast fails with
            // ClassCastException for a root that is not a ConstraintLayout.
            return new ItemPlayMultiWindowGroupChannelCommonBinding((ConstraintLayout) rootView, ivChannel,
                    rbChannelChecked, tvChannelName);
        }
        // id still holds the failed lookup, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
