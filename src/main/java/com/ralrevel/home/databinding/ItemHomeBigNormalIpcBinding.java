/*
 * Binds the item_home_big_normal_ipc layout, giving typed access to thirteen child views under a
 * rounded root. They are nine images (one of them a PointImageView), a device-name text, a
 * HomeDeviceStatusView, an inner ConstraintLayout and a plain divider view. Both inflate paths end
 * in bind, which looks the children up one at a time in a fixed order. It constructs the holder
 * only when every child is present; the first absent child aborts the search, and its resource
 * name is thrown in a NullPointerException.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.widgets.PointImageView;
import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.HomeDeviceStatusView;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeBigNormalIpcBinding implements ViewBinding {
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
  public final AppCompatImageView acivLight;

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

  /**
   * bind assigns the found view to ConstraintLayout, so the layout must declare this id on a
   * ConstraintLayout or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final ConstraintLayout llTopContainer;

  /**
   * Held as a plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View vSnapshotDivider;

  /**
   * Parameter order matches the lookup order in bind. Adding a view means updating the field list,
   * this constructor and the call in bind together.
   */
  private ItemHomeBigNormalIpcBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivBattery, @NonNull AppCompatImageView acivDeposit,
      @NonNull AppCompatImageView acivDeviceSnapshot1,
      @NonNull AppCompatImageView acivDeviceSnapshot2, @NonNull AppCompatImageView acivExport,
      @NonNull AppCompatImageView acivLight, @NonNull PointImageView acivMore,
      @NonNull AppCompatImageView acivShare, @NonNull AppCompatImageView acivSignal,
      @NonNull AppCompatTextView actvDeviceName, @NonNull HomeDeviceStatusView hdsv,
      @NonNull ConstraintLayout llTopContainer, @NonNull View vSnapshotDivider) {
    this.rootView = rootView;
    this.acivBattery = acivBattery;
    this.acivDeposit = acivDeposit;
    this.acivDeviceSnapshot1 = acivDeviceSnapshot1;
    this.acivDeviceSnapshot2 = acivDeviceSnapshot2;
    this.acivExport = acivExport;
    this.acivLight = acivLight;
    this.acivMore = acivMore;
    this.acivShare = acivShare;
    this.acivSignal = acivSignal;
    this.actvDeviceName = actvDeviceName;
    this.hdsv = hdsv;
    this.llTopContainer = llTopContainer;
    this.vSnapshotDivider = vSnapshotDivider;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBigNormalIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigNormalIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.item_home_big_normal_ipc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigNormalIpcBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in alphabetical order of id name, from aciv_battery to v_snapshot_divider. The
    // order only decides which id is reported when several are missing.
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

      id = R.id.aciv_light;
      AppCompatImageView acivLight = rootView.findViewById(id);
      if (acivLight == null) {
        break missingId;
      }

      id = R.id.aciv_more;
      // aciv_more is the only image looked up as PointImageView. A plain AppCompatImageView under
      // aciv_more would fail the cast here, not produce the missing-view message.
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

      id = R.id.ll_top_container;
      ConstraintLayout llTopContainer = rootView.findViewById(id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.v_snapshot_divider;
      View vSnapshotDivider = rootView.findViewById(id);
      if (vSnapshotDivider == null) {
        break missingId;
      }

      // All thirteen views are non-null at this point, which backs the NonNull annotations on the
      // fields.
      return new ItemHomeBigNormalIpcBinding((RoundRectConstraintLayout) rootView, acivBattery,
          acivDeposit, acivDeviceSnapshot1, acivDeviceSnapshot2, acivExport, acivLight, acivMore,
          acivShare, acivSignal, actvDeviceName, hdsv, llTopContainer, vSnapshotDivider);
    }
    // If, for example, aciv_deposit and hdsv are both absent, the search stops at aciv_deposit, so
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
