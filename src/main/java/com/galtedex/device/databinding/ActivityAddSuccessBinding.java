/*
 * Binds the four views of the activity_add_success layout, iv_result, tv_go, tv_result and
 * view_title, to public fields, with the ConstraintLayout root available through getRoot. The
 * inflate overloads build the tree and then call bind. bind checks each ID in order and throws on
 * the first one that is absent, so any instance it returns has every field set.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;
import com.galtedex.device.ui.widget.DeviceNameEt;

/**
 * A view binding for the layout file R.layout.activity_add_success.
 */
public final class ActivityAddSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final DeviceNameEt tvResult;

    @NonNull
    public final DeviceAddTitleView viewTitle;

    private ActivityAddSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivResult, @NonNull TextView tvGo, @NonNull DeviceNameEt tvResult,
            @NonNull DeviceAddTitleView viewTitle) {
        this.rootView = rootView;
        this.ivResult = ivResult;
        this.tvGo = tvGo;
        this.tvResult = tvResult;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no parent-derived layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned View is the layout root even when a
        // parent is given, and bind can cast it.
        View root = inflater.inflate(R.layout.activity_add_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The search stops at the first missing view. If both tv_go and view_title are absent, id is
     * R.id.tv_go when the block breaks, view_title is never looked up, and the error names tv_go.
     */
    @NonNull
    public static ActivityAddSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_result;
            ImageView ivResult = rootView.findViewById(id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = rootView.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_result;
            // Assigning the result to DeviceNameEt casts the found view. A view with this ID but
            // another type throws ClassCastException and never reaches the missing-ID error.
            DeviceNameEt tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.view_title;
            DeviceAddTitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            return new ActivityAddSuccessBinding((ConstraintLayout) rootView, ivResult, tvGo,
                    tvResult, viewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
