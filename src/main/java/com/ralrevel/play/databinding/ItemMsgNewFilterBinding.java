/*
 * Binds the item_msg_new_filter row: a ConstraintLayout root holding a check icon, a message-type
 * icon and a name text. Both inflate overloads end in bind. bind resolves the three ids in order
 * and fails fast on the first one that is absent.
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

public final class ItemMsgNewFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivMessageType;

    @NonNull
    public final TextView tvName;

    private ItemMsgNewFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
            @NonNull ImageView ivMessageType, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivMessageType = ivMessageType;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMsgNewFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout params from a container are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgNewFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater returning the row itself rather than the parent, and
        // bind needs the row as its root.
        View root = inflater.inflate(R.layout.item_msg_new_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgNewFilterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = rootView.findViewById(id);
            if (ivCheck == null) {
                break missingId;
            }

            // Assigned to a plain ImageView, so a view of an unrelated class under this id fails
            // with ClassCastException at this assignment.
            id = R.id.iv_message_type;
            ImageView ivMessageType = rootView.findViewById(id);
            if (ivMessageType == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemMsgNewFilterBinding((ConstraintLayout) rootView, ivCheck, ivMessageType, tvName);
        }
        // Converts the int id into its full resource name, so the exception message names the view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
