/*
 * Binds the views of the item_play_multi_window_channel_select_group layout to typed fields: a
 * LinearLayout root holding a checkbox, a ConstraintLayout header, two plain View dividers and an
 * expand ImageButton. Both inflate overloads inflate the layout and then call bind. bind can also
 * be called on a root that is already inflated. bind looks up each child by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so every instance it
 * returns holds five non-null children.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemPlayMultiWindowChannelSelectGroupBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which ViewBinding requires; it is the same view
     * object that was handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbGroup;

    @NonNull
    public final ConstraintLayout clGroupHeader;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final ImageButton ibExpand;

    private ItemPlayMultiWindowChannelSelectGroupBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox cbGroup, @NonNull ConstraintLayout clGroupHeader,
            @NonNull View divider1, @NonNull View divider2, @NonNull ImageButton ibExpand) {
        this.rootView = rootView;
        this.cbGroup = cbGroup;
        this.clGroupHeader = clGroupHeader;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.ibExpand = ibExpand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayMultiWindowChannelSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root gets no parent-specific LayoutParams
        // and stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayMultiWindowChannelSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the root's layout attributes become
        // LayoutParams of the parent's type. Attaching is then done separately so that both paths
        // end in the same bind call.
        View root = inflater.inflate(R.layout.item_play_multi_window_channel_select_group, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null or this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayMultiWindowChannelSelectGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when a break leaves this block id still holds
        // the id that was not found. Because the lookups run in field order, only the first
        // missing view is reported when several are absent.
        missingId: {
            id = R.id.cb_group;
            AppCompatCheckBox cbGroup = rootView.findViewById(id);
            if (cbGroup == null) {
                break missingId;
            }

            id = R.id.cl_group_header;
            ConstraintLayout clGroupHeader = rootView.findViewById(id);
            if (clGroupHeader == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.ib_expand;
            ImageButton ibExpand = rootView.findViewById(id);
            if (ibExpand == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a LinearLayout, even
            // when all five ids were found beneath it.
            return new ItemPlayMultiWindowChannelSelectGroupBinding((LinearLayout) rootView, cbGroup,
                    clGroupHeader, divider1, divider2, ibExpand);
        }
        // Converts the numeric id into its resource name, such as one ending in id/cb_group, so
        // the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
