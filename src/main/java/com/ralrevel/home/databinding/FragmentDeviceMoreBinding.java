/*
 * Binds the device-more layout to fifteen typed fields: nine image views (one of them a
 * DeviceIconImageView), three text views, two LinearLayout containers and a RoundRectLinearLayout.
 * Callers inflate through either inflate overload or pass an existing root to bind. bind looks up
 * every child in declaration order and stops at the first one that is missing. Only a complete set
 * of views produces an instance; a partial tree throws, so no field is ever left null.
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
import com.ralrevel.widget.RoundRectLinearLayout;

public final class FragmentDeviceMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, because bind casts the root to that type before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivBattery;

  @NonNull
  public final AppCompatImageView acivChassisIntruded;

  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatImageView acivDeposit;

  @NonNull
  public final DeviceIconImageView acivDeviceIcon;

  @NonNull
  public final AppCompatImageView acivDeviceShare;

  @NonNull
  public final AppCompatImageView acivExport;

  @NonNull
  public final AppCompatImageView acivLight;

  @NonNull
  public final AppCompatImageView acivSignal;

  @NonNull
  public final AppCompatTextView actvDeviceName;

  @NonNull
  public final AppCompatTextView actvShareTip;

  @NonNull
  public final AppCompatTextView actvShareTipNew;

  @NonNull
  public final LinearLayout llDeviceInfoContainer;

  @NonNull
  public final LinearLayout llDeviceStatusContainer;

  @NonNull
  public final RoundRectLinearLayout rrllShareItemContainer;

  /**
   * Nine parameters share the AppCompatImageView type, so reordering them here or in bind's call
   * would compile yet put each view in the wrong field; keep both lists in the same order.
   */
  private FragmentDeviceMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivBattery, @NonNull AppCompatImageView acivChassisIntruded,
      @NonNull AppCompatImageView acivClose, @NonNull AppCompatImageView acivDeposit,
      @NonNull DeviceIconImageView acivDeviceIcon, @NonNull AppCompatImageView acivDeviceShare,
      @NonNull AppCompatImageView acivExport, @NonNull AppCompatImageView acivLight,
      @NonNull AppCompatImageView acivSignal, @NonNull AppCompatTextView actvDeviceName,
      @NonNull AppCompatTextView actvShareTip, @NonNull AppCompatTextView actvShareTipNew,
      @NonNull LinearLayout llDeviceInfoContainer, @NonNull LinearLayout llDeviceStatusContainer,
      @NonNull RoundRectLinearLayout rrllShareItemContainer) {
    this.rootView = rootView;
    this.acivBattery = acivBattery;
    this.acivChassisIntruded = acivChassisIntruded;
    this.acivClose = acivClose;
    this.acivDeposit = acivDeposit;
    this.acivDeviceIcon = acivDeviceIcon;
    this.acivDeviceShare = acivDeviceShare;
    this.acivExport = acivExport;
    this.acivLight = acivLight;
    this.acivSignal = acivSignal;
    this.actvDeviceName = actvDeviceName;
    this.actvShareTip = actvShareTip;
    this.actvShareTipNew = actvShareTipNew;
    this.llDeviceInfoContainer = llDeviceInfoContainer;
    this.llDeviceStatusContainer = llDeviceStatusContainer;
    this.rrllShareItemContainer = rrllShareItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and then added by hand only on request, so a caller
    // that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceMoreBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // The return at the end of this block is its only normal exit, so any code after the block
    // runs only when some lookup has failed.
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

      id = R.id.aciv_close;
      AppCompatImageView acivClose = rootView.findViewById(id);
      if (acivClose == null) {
        break missingId;
      }

      id = R.id.aciv_deposit;
      AppCompatImageView acivDeposit = rootView.findViewById(id);
      if (acivDeposit == null) {
        break missingId;
      }

      // The cast to DeviceIconImageView means a plain image view under aciv_device_icon throws
      // ClassCastException here rather than the missing-view exception below.
      id = R.id.aciv_device_icon;
      DeviceIconImageView acivDeviceIcon = rootView.findViewById(id);
      if (acivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.aciv_device_share;
      AppCompatImageView acivDeviceShare = rootView.findViewById(id);
      if (acivDeviceShare == null) {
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

      id = R.id.actv_share_tip;
      AppCompatTextView actvShareTip = rootView.findViewById(id);
      if (actvShareTip == null) {
        break missingId;
      }

      id = R.id.actv_share_tip_new;
      AppCompatTextView actvShareTipNew = rootView.findViewById(id);
      if (actvShareTipNew == null) {
        break missingId;
      }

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

      id = R.id.rrll_share_item_container;
      RoundRectLinearLayout rrllShareItemContainer = rootView.findViewById(id);
      if (rrllShareItemContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different top-level type fails this cast
      // only after all fifteen lookups have passed.
      return new FragmentDeviceMoreBinding((ConstraintLayout) rootView, acivBattery,
          acivChassisIntruded, acivClose, acivDeposit, acivDeviceIcon, acivDeviceShare, acivExport,
          acivLight, acivSignal, actvDeviceName, actvShareTip, actvShareTipNew, llDeviceInfoContainer,
          llDeviceStatusContainer, rrllShareItemContainer);
    }
    // For example, if aciv_light and aciv_signal are both absent, the break happens at aciv_light
    // before aciv_signal is looked up, so only aciv_light is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
