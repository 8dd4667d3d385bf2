/*
 * Binds the activity_air_switch layout: et_name, et_password, tv_go and view_title become public
 * final fields of an immutable holder. inflate creates the tree and delegates to bind. bind checks
 * the IDs one by one and builds the holder only when all four are present; otherwise it throws
 * with the missing ID's resource name.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.AirSwitchUserNameEt;
import com.galtedex.device.ui.widget.DeviceAddTitleView;
import com.galtedex.device.ui.widget.PasswordEt;

/**
 * A view binding for the layout file R.layout.activity_air_switch.
 */
public final class ActivityAirSwitchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AirSwitchUserNameEt etName;

    @NonNull
    public final PasswordEt etPassword;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final DeviceAddTitleView viewTitle;

    private ActivityAirSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull AirSwitchUserNameEt etName, @NonNull PasswordEt etPassword,
            @NonNull TextView tvGo, @NonNull DeviceAddTitleView viewTitle) {
        this.rootView = rootView;
        this.etName = etName;
        this.etPassword = etPassword;
        this.tvGo = tvGo;
        this.viewTitle = viewTitle;
    }

    /**
     * Returns the same object bind received, typed as ConstraintLayout so callers can use it that
     * way without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAirSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAirSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_air_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout that contains et_name, et_password, tv_go
     * and view_title. The ID lookups come first, so a missing view is reported before a wrong root
     * type.
     */
    @NonNull
    public static ActivityAirSwitchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_name;
            AirSwitchUserNameEt etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_password;
            // If more than one view under rootView carries et_password, findViewById returns the
            // first one its depth-first search reaches, and that view is bound.
            PasswordEt etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = rootView.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.view_title;
            DeviceAddTitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            return new ActivityAirSwitchBinding((ConstraintLayout) rootView, etName, etPassword,
                    tvGo, viewTitle);
        }
        // Reached only through a break, so id is the ID whose lookup just returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
