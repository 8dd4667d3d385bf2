/*
 * Wraps the alarm sub-item layout in an object whose final fields give typed access to its
 * ConstraintLayout root, a cancel image, a device-name text and a DeviceRightActionView. Both
 * inflate overloads build the view tree from R.layout.item_home_big_sub_alarm and pass it to bind.
 * Bind is the only place that looks up the children and creates an instance, so callers that
 * already hold an inflated view can call it directly. A missing child causes a
 * NullPointerException that names the absent ID, so no field is ever left null.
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

import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.DeviceRightActionView;

public final class ItemHomeBigSubAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivCancelAlarm;

  @NonNull
  public final AppCompatTextView actvDeviceName;

  @NonNull
  public final DeviceRightActionView drav;

  private ItemHomeBigSubAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivCancelAlarm, @NonNull AppCompatTextView actvDeviceName,
      @NonNull DeviceRightActionView drav) {
    this.rootView = rootView;
    this.acivCancelAlarm = acivCancelAlarm;
    this.actvDeviceName = actvDeviceName;
    this.drav = drav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBigSubAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigSubAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. Attaching stays
    // false here and is done by addView below, so the view is bound the same way whether or not it
    // is attached.
    View root = inflater.inflate(R.layout.item_home_big_sub_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigSubAlarmBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it still holds the ID that was not
      // found. For example, a layout without drav reports R.id.drav.
      id = R.id.aciv_cancel_alarm;
      AppCompatImageView acivCancelAlarm = rootView.findViewById(id);
      if (acivCancelAlarm == null) {
        break missingId;
      }

      id = R.id.actv_device_name;
      AppCompatTextView actvDeviceName = rootView.findViewById(id);
      if (actvDeviceName == null) {
        break missingId;
      }

      id = R.id.drav;
      DeviceRightActionView drav = rootView.findViewById(id);
      if (drav == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemHomeBigSubAlarmBinding((ConstraintLayout) rootView, acivCancelAlarm,
          actvDeviceName, drav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
