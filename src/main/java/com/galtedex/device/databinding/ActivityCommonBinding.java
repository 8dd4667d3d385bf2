/*
 * Binds the activity_common layout, whose LinearLayout root holds a fragment_container FrameLayout
 * and a status_bar view. inflate builds the tree and delegates to bind. bind requires both IDs and
 * throws, naming the first missing one, if either is absent.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * A view binding for the layout file R.layout.activity_common.
 */
public final class ActivityCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final View statusBar;

    private ActivityCommonBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull View statusBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached and then added only on request, so bind always sees the LinearLayout
     * root. Passing a null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.status_bar;
            // Because the target type is View, any kind of view with this ID is accepted; only a
            // missing status_bar leads to the error.
            View statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even after both lookups
            // have succeeded.
            return new ActivityCommonBinding((LinearLayout) rootView, fragmentContainer, statusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
