/*
 * Binds the activity_option_message layout, rooted at a LinearLayout, to five required children: a
 * title, two CheckedTextViews, a FragmentContainerView and a TextView. The inflate overloads build
 * the tree and pass it to bind, which looks up common_title, ctv_all, ctv_this, message_fragment
 * and tv_delete in that order and either returns a complete binding or throws with the first
 * missing ID.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class ActivityOptionMessageBinding implements ViewBinding {
    /**
     * Uses the same child IDs as ActivityCollectionBatchBinding apart from cl_bottom, but bind
     * casts the root to LinearLayout, so a tree with a ConstraintLayout root throws
     * ClassCastException once all five lookups pass.
     */
    @NonNull
    private final LinearLayout rootView;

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

    /**
     * Private, so a binding only exists after bind has checked every child for null.
     */
    private ActivityOptionMessageBinding(@NonNull LinearLayout rootView,
            @NonNull CommonTitle commonTitle, @NonNull CheckedTextView ctvAll,
            @NonNull CheckedTextView ctvThis, @NonNull FragmentContainerView messageFragment,
            @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.commonTitle = commonTitle;
        this.ctvAll = ctvAll;
        this.ctvThis = ctvThis;
        this.messageFragment = messageFragment;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOptionMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOptionMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the root is added to it afterwards, and only
        // when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.activity_option_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOptionMessageBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to the missing ID, skipping construction and
        // falling through to the throw.
        missingId: {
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

            return new ActivityOptionMessageBinding((LinearLayout) rootView, commonTitle, ctvAll,
                    ctvThis, messageFragment, tvDelete);
        }
        // getResourceName expands the numeric ID into its full resource name, so the message
        // identifies the missing view by its layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
