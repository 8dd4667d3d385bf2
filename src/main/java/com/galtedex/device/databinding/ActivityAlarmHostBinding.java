/*
 * Binds the activity_alarm_host layout's et_password, iv_result, tv_go, tv_sn_title and view_title
 * to non-null public fields. An instance comes from inflate, which inflates the layout unattached,
 * optionally adds it to a parent, and then runs bind. bind can also take a tree inflated
 * elsewhere. Either way the lookups run in a fixed order and the first absent ID aborts with an
 * exception.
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
import com.galtedex.device.ui.widget.InputSCcodeEt;

/**
 * A view binding for the layout file R.layout.activity_alarm_host.
 */
public final class ActivityAlarmHostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final InputSCcodeEt etPassword;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvSnTitle;

    @NonNull
    public final DeviceAddTitleView viewTitle;

    private ActivityAlarmHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull InputSCcodeEt etPassword, @NonNull ImageView ivResult, @NonNull TextView tvGo,
            @NonNull TextView tvSnTitle, @NonNull DeviceAddTitleView viewTitle) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.ivResult = ivResult;
        this.tvGo = tvGo;
        this.tvSnTitle = tvSnTitle;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlarmHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling this with attachToParent true and a null parent throws NullPointerException from
     * addView, after the tree has already been inflated.
     */
    @NonNull
    public static ActivityAlarmHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_alarm_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Worked case: with et_password and iv_result present but tv_go absent, id is R.id.tv_go when
     * the block breaks. tv_sn_title and view_title are never looked up, and the message ends in
     * id/tv_go.
     */
    @NonNull
    public static ActivityAlarmHostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_password;
            InputSCcodeEt etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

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

            id = R.id.tv_sn_title;
            TextView tvSnTitle = rootView.findViewById(id);
            if (tvSnTitle == null) {
                break missingId;
            }

            id = R.id.view_title;
            DeviceAddTitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            // At this point all five views are known to be non-null, which backs the @NonNull
            // annotations on the public fields.
            return new ActivityAlarmHostBinding((ConstraintLayout) rootView, etPassword, ivResult,
                    tvGo, tvSnTitle, viewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, makes a layout that lacks a required view fail
        // at bind time rather than later, when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
