/*
 * Binds the item_hongdun_home_big_normal_ipc layout, whose root is a RoundRectConstraintLayout, to
 * fifteen child views: ten image views, a device name text, a HomeDeviceStatusView, a
 * LottieAnimationView, a ConstraintLayout and a plain View. inflate builds the tree and passes it
 * to bind. bind looks up every view by ID in a fixed order and either returns a fully populated
 * binding or throws on the first absent one. The binding holds only these final references and
 * does nothing after construction.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talberel.huadesign.widgets.PointImageView;
import com.ralrevel.home.ui.widget.HomeDeviceStatusView;
import com.ralrevel.widget.RoundRectConstraintLayout;
import com.galtedex.hongdun.R;

public final class ItemHongdunHomeBigNormalIpcBinding implements ViewBinding {
    /**
     * getRoot returns this with its own type, so callers reach the rounded container without a
     * cast; bind performs the cast once.
     */
    @NonNull
    private final RoundRectConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView acivBattery;

    @NonNull
    public final AppCompatImageView acivDeposit;

    @NonNull
    public final AppCompatImageView acivDeviceSnapshot1;

    @NonNull
    public final AppCompatImageView acivDeviceSnapshot2;

    @NonNull
    public final AppCompatImageView acivExport;

    @NonNull
    public final AppCompatImageView acivGuard;

    @NonNull
    public final AppCompatImageView acivLight;

    /**
     * Unlike the other aciv_ fields, this is a PointImageView, so the view with ID aciv_more in
     * the layout must be that class or a subclass.
     */
    @NonNull
    public final PointImageView acivMore;

    @NonNull
    public final AppCompatImageView acivShare;

    @NonNull
    public final AppCompatImageView acivSignal;

    @NonNull
    public final AppCompatTextView actvDeviceName;

    @NonNull
    public final HomeDeviceStatusView hdsv;

    @NonNull
    public final LottieAnimationView iavGuard;

    @NonNull
    public final ConstraintLayout llTopContainer;

    /**
     * Typed as plain View, so any widget carrying v_snapshot_divider satisfies the lookup; only
     * the View API is available through this field.
     */
    @NonNull
    public final View vSnapshotDivider;

    private ItemHongdunHomeBigNormalIpcBinding(@NonNull RoundRectConstraintLayout rootView,
            @NonNull AppCompatImageView acivBattery, @NonNull AppCompatImageView acivDeposit,
            @NonNull AppCompatImageView acivDeviceSnapshot1,
            @NonNull AppCompatImageView acivDeviceSnapshot2,
            @NonNull AppCompatImageView acivExport, @NonNull AppCompatImageView acivGuard,
            @NonNull AppCompatImageView acivLight, @NonNull PointImageView acivMore,
            @NonNull AppCompatImageView acivShare, @NonNull AppCompatImageView acivSignal,
            @NonNull AppCompatTextView actvDeviceName, @NonNull HomeDeviceStatusView hdsv,
            @NonNull LottieAnimationView iavGuard, @NonNull ConstraintLayout llTopContainer,
            @NonNull View vSnapshotDivider) {
        this.rootView = rootView;
        this.acivBattery = acivBattery;
        this.acivDeposit = acivDeposit;
        this.acivDeviceSnapshot1 = acivDeviceSnapshot1;
        this.acivDeviceSnapshot2 = acivDeviceSnapshot2;
        this.acivExport = acivExport;
        this.acivGuard = acivGuard;
        this.acivLight = acivLight;
        this.acivMore = acivMore;
        this.acivShare = acivShare;
        this.acivSignal = acivSignal;
        this.actvDeviceName = actvDeviceName;
        this.hdsv = hdsv;
        this.iavGuard = iavGuard;
        this.llTopContainer = llTopContainer;
        this.vSnapshotDivider = vSnapshotDivider;
    }

    @Override
    @NonNull
    public RoundRectConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHongdunHomeBigNormalIpcBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is detached and gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHongdunHomeBigNormalIpcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false in both cases, so parent only provides layout
        // parameters. When attachToParent is true, the root is added afterwards, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_hongdun_home_big_normal_ipc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHongdunHomeBigNormalIpcBinding bind(@NonNull View rootView) {
        // id records the ID of each lookup before it runs, so the break lands with the ID of the
        // missing view. The fifteen lookups run in field order and stop at the first miss; with
        // both aciv_light and hdsv absent, only aciv_light is reported.
        int id;
        missingId: {
            id = R.id.aciv_battery;
            AppCompatImageView acivBattery = rootView.findViewById(id);
            if (acivBattery == null) {
                break missingId;
            }

            id = R.id.aciv_deposit;
            AppCompatImageView acivDeposit = rootView.findViewById(id);
            if (acivDeposit == null) {
                break missingId;
            }

            id = R.id.aciv_device_snapshot_1;
            AppCompatImageView acivDeviceSnapshot1 = rootView.findViewById(id);
            if (acivDeviceSnapshot1 == null) {
                break missingId;
            }

            id = R.id.aciv_device_snapshot_2;
            AppCompatImageView acivDeviceSnapshot2 = rootView.findViewById(id);
            if (acivDeviceSnapshot2 == null) {
                break missingId;
            }

            id = R.id.aciv_export;
            AppCompatImageView acivExport = rootView.findViewById(id);
            if (acivExport == null) {
                break missingId;
            }

            id = R.id.aciv_guard;
            AppCompatImageView acivGuard = rootView.findViewById(id);
            if (acivGuard == null) {
                break missingId;
            }

            id = R.id.aciv_light;
            AppCompatImageView acivLight = rootView.findViewById(id);
            if (acivLight == null) {
                break missingId;
            }

            id = R.id.aciv_more;
            // findViewById is generic, so the assignment casts whatever view has this ID. A plain
            // image view there would throw ClassCastException here rather than take the missing-ID
            // path.
            PointImageView acivMore = rootView.findViewById(id);
            if (acivMore == null) {
                break missingId;
            }

            id = R.id.aciv_share;
            AppCompatImageView acivShare = rootView.findViewById(id);
            if (acivShare == null) {
                break missingId;
            }

            id = R.id.aciv_signal;
            AppCompatImageView acivSignal = rootView.findViewById(id);
            if (acivSignal == null) {
                break missingId;
            }

            id = R.id.actv_device_name;
            AppCompatTextView actvDeviceName = rootView.findViewById(id);
            if (actvDeviceName == null) {
                break missingId;
            }

            id = R.id.hdsv;
            HomeDeviceStatusView hdsv = rootView.findViewById(id);
            if (hdsv == null) {
                break missingId;
            }

            id = R.id.iav_guard;
            LottieAnimationView iavGuard = rootView.findViewById(id);
            if (iavGuard == null) {
                break missingId;
            }

            id = R.id.ll_top_container;
            ConstraintLayout llTopContainer = rootView.findViewById(id);
            if (llTopContainer == null) {
                break missingId;
            }

            id = R.id.v_snapshot_divider;
            // The lookup can still fail: findViewById returns null when no view in the tree has
            // this ID, whatever its type.
            View vSnapshotDivider = rootView.findViewById(id);
            if (vSnapshotDivider == null) {
                break missingId;
            }

            // Every reference is non-null at this point. The root cast is the one check left and
            // throws ClassCastException if the layout's root is not a RoundRectConstraintLayout.
            return new ItemHongdunHomeBigNormalIpcBinding((RoundRectConstraintLayout) rootView,
                    acivBattery, acivDeposit, acivDeviceSnapshot1, acivDeviceSnapshot2, acivExport,
                    acivGuard, acivLight, acivMore, acivShare, acivSignal, actvDeviceName, hdsv,
                    iavGuard, llTopContainer, vSnapshotDivider);
        }
        // Only breaks reach here. The ID is turned into its resource name, so the message reads,
        // for example, Missing required view with ID: package:id/hdsv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
