/*
 * Binds the layout_device_info_display layout, a ConstraintLayout root holding twelve image and
 * text views and two LinearLayout containers, into fifteen public fields. inflate builds the tree
 * and passes its root to bind. bind resolves fourteen children by id, reuses the root itself as
 * clRootView, and passes everything to the private constructor. Because clRootView and rootView
 * are the same object, code can reach the root through getRoot or through that field. A missing
 * child stops bind with a NullPointerException naming the first absent id in lookup order.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.DeviceIconImageView;

public final class LayoutDeviceInfoDisplayBinding implements ViewBinding {
  /**
   * Same object as clRootView; both come from casting the single view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivBattery;

  @NonNull
  public final AppCompatImageView acivChassisIntruded;

  @NonNull
  public final AppCompatImageView acivDeposit;

  /**
   * The only child with a project-specific type. If the view under aciv_device_icon has another
   * type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DeviceIconImageView acivDeviceIcon;

  @NonNull
  public final AppCompatImageView acivExport;

  @NonNull
  public final AppCompatImageView acivLight;

  @NonNull
  public final AppCompatImageView acivShare;

  @NonNull
  public final AppCompatImageView acivSignal;

  @NonNull
  public final AppCompatImageView acivSubitemsArrow;

  @NonNull
  public final AppCompatTextView actvDeviceName;

  @NonNull
  public final AppCompatTextView actvDeviceStatus;

  @NonNull
  public final AppCompatTextView actvSubTitle;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final LinearLayout llDeviceInfoContainer;

  @NonNull
  public final LinearLayout llDeviceStatusContainer;

  /**
   * Private. bind is the only caller, and it passes rootView twice, once as the root and once as
   * clRootView.
   */
  private LayoutDeviceInfoDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivBattery, @NonNull AppCompatImageView acivChassisIntruded,
      @NonNull AppCompatImageView acivDeposit, @NonNull DeviceIconImageView acivDeviceIcon,
      @NonNull AppCompatImageView acivExport, @NonNull AppCompatImageView acivLight,
      @NonNull AppCompatImageView acivShare, @NonNull AppCompatImageView acivSignal,
      @NonNull AppCompatImageView acivSubitemsArrow, @NonNull AppCompatTextView actvDeviceName,
      @NonNull AppCompatTextView actvDeviceStatus, @NonNull AppCompatTextView actvSubTitle,
      @NonNull ConstraintLayout clRootView, @NonNull LinearLayout llDeviceInfoContainer,
      @NonNull LinearLayout llDeviceStatusContainer) {
    this.rootView = rootView;
    this.acivBattery = acivBattery;
    this.acivChassisIntruded = acivChassisIntruded;
    this.acivDeposit = acivDeposit;
    this.acivDeviceIcon = acivDeviceIcon;
    this.acivExport = acivExport;
    this.acivLight = acivLight;
    this.acivShare = acivShare;
    this.acivSignal = acivSignal;
    this.acivSubitemsArrow = acivSubitemsArrow;
    this.actvDeviceName = actvDeviceName;
    this.actvDeviceStatus = actvDeviceStatus;
    this.actvSubTitle = actvSubTitle;
    this.clRootView = clRootView;
    this.llDeviceInfoContainer = llDeviceInfoContainer;
    this.llDeviceStatusContainer = llDeviceStatusContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceInfoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceInfoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is left to addView, so bind receives the
    // layout root, which its ConstraintLayout casts need. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_device_info_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceInfoDisplayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    // Lookups run in field order, so the reported id is always the first missing one in that
    // order. Example: with aciv_battery present and aciv_chassis_intruded absent, the message
    // names aciv_chassis_intruded even if later views are missing too.
    missingId: {
      id = R.id.aciv_battery;
      AppCompatImageView acivBattery = rootView.findViewById(id);
      if (acivBattery == null) {
        break missingId;
      }

      id = R.id.aciv_chassis_intruded;
      AppCompatImageView acivChassisIntruded = rootView.findViewById(id);
      if (acivChassisIntruded == null) {
        break missingId;
      }

      id = R.id.aciv_deposit;
      AppCompatImageView acivDeposit = rootView.findViewById(id);
      if (acivDeposit == null) {
        break missingId;
      }

      id = R.id.aciv_device_icon;
      DeviceIconImageView acivDeviceIcon = rootView.findViewById(id);
      if (acivDeviceIcon == null) {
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

      id = R.id.aciv_subitems_arrow;
      AppCompatImageView acivSubitemsArrow = rootView.findViewById(id);
      if (acivSubitemsArrow == null) {
        break missingId;
      }

      id = R.id.actv_device_name;
      AppCompatTextView actvDeviceName = rootView.findViewById(id);
      if (actvDeviceName == null) {
        break missingId;
      }

      id = R.id.actv_device_status;
      AppCompatTextView actvDeviceStatus = rootView.findViewById(id);
      if (actvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.actv_sub_title;
      AppCompatTextView actvSubTitle = rootView.findViewById(id);
      if (actvSubTitle == null) {
        break missingId;
      }

      // The cast sits between lookups but does not change id, so a failure at the next lookup
      // still reports ll_device_info_container. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the last two lookups run.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.ll_device_info_container;
      LinearLayout llDeviceInfoContainer = rootView.findViewById(id);
      if (llDeviceInfoContainer == null) {
        break missingId;
      }

      id = R.id.ll_device_status_container;
      LinearLayout llDeviceStatusContainer = rootView.findViewById(id);
      if (llDeviceStatusContainer == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView argument, giving the same reference as
      // clRootView.
      return new LayoutDeviceInfoDisplayBinding((ConstraintLayout) rootView, acivBattery,
          acivChassisIntruded, acivDeposit, acivDeviceIcon, acivExport, acivLight, acivShare,
          acivSignal, acivSubitemsArrow, actvDeviceName, actvDeviceStatus, actvSubTitle, clRootView,
          llDeviceInfoContainer, llDeviceStatusContainer);
    }
    // Only reached by a break; id holds the resource id for which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
