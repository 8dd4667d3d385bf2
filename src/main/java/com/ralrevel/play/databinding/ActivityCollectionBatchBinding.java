/*
 * Wraps the view tree of the activity_collection_batch layout, whose root is a ConstraintLayout,
 * and exposes six required child views as typed, non-null fields. Callers either use an inflate
 * overload, which builds the tree and then passes it to bind, or call bind on a tree they already
 * have. bind looks up each child by ID in a fixed order and either returns a fully populated
 * binding or throws, so a returned instance never holds a null field.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class ActivityCollectionBatchBinding implements ViewBinding {
    /**
     * Returned through getRoot; bind casts the passed view to ConstraintLayout only after all six
     * lookups succeed, so a tree with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final CommonTitle commonTitle;

    @NonNull
    public final CheckedTextView ctvAll;

    @NonNull
    public final CheckedTextView ctvThis;

    @NonNull
    public final FragmentContainerView messageFragment;

    @NonNull
    public final TextView tvDelete;

    private ActivityCollectionBatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull CommonTitle commonTitle,
            @NonNull CheckedTextView ctvAll, @NonNull CheckedTextView ctvThis,
            @NonNull FragmentContainerView messageFragment, @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.commonTitle = commonTitle;
        this.ctvAll = ctvAll;
        this.ctvThis = ctvThis;
        this.messageFragment = messageFragment;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollectionBatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionBatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent without adding it; attaching is then done by hand. parent may be null
        // only when attachToParent is false, because otherwise addView is called on it.
        View root = inflater.inflate(R.layout.activity_collection_batch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionBatchBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return; id is
        // reassigned just before every lookup, so at the throw it still holds the ID that was not
        // found.
        missingId: {
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = rootView.findViewById(id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.common_title;
            CommonTitle commonTitle = rootView.findViewById(id);
            if (commonTitle == null) {
                break missingId;
            }

            id = R.id.ctv_all;
            CheckedTextView ctvAll = rootView.findViewById(id);
            if (ctvAll == null) {
                break missingId;
            }

            id = R.id.ctv_this;
            CheckedTextView ctvThis = rootView.findViewById(id);
            if (ctvThis == null) {
                break missingId;
            }

            id = R.id.message_fragment;
            FragmentContainerView messageFragment = rootView.findViewById(id);
            if (messageFragment == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            return new ActivityCollectionBatchBinding((ConstraintLayout) rootView, clBottom,
                    commonTitle, ctvAll, ctvThis, messageFragment, tvDelete);
        }
        // For example, a layout lacking ctv_this throws with that ID's full resource name, and
        // message_fragment and tv_delete are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
