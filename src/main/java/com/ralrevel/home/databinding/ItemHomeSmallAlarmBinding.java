/*
 * Turns an inflated item_home_small_alarm view into an object with typed references to its
 * battery, device-icon and signal images and its device-name and status texts. It also exposes the
 * RoundRectConstraintLayout root twice: once through getRoot and once as clCommonViewRoot. Both
 * inflate overloads produce the tree and delegate to bind. Bind checks the five children in order,
 * then reuses the root for the sixth field. A missing child stops bind with a NullPointerException
 * that names the first absent ID.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeSmallAlarmBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivBattery;

  @NonNull
  public final AppCompatImageView acivDeviceIcon;

  @NonNull
  public final AppCompatImageView acivSignal;

  @NonNull
  public final AppCompatTextView actvDeviceName;

  @NonNull
  public final AppCompatTextView actvDeviceStatus;

  /**
   * This always refers to the same object as rootView, since bind assigns the cast root to it.
   */
  @NonNull
  public final RoundRectConstraintLayout clCommonViewRoot;

  private ItemHomeSmallAlarmBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivBattery, @NonNull AppCompatImageView acivDeviceIcon,
      @NonNull AppCompatImageView acivSignal, @NonNull AppCompatTextView actvDeviceName,
      @NonNull AppCompatTextView actvDeviceStatus,
      @NonNull RoundRectConstraintLayout clCommonViewRoot) {
    this.rootView = rootView;
    this.acivBattery = acivBattery;
    this.acivDeviceIcon = acivDeviceIcon;
    this.acivSignal = acivSignal;
    this.actvDeviceName = actvDeviceName;
    this.actvDeviceStatus = actvDeviceStatus;
    this.clCommonViewRoot = clCommonViewRoot;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSmallAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSmallAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attach stays false, so the inflater
    // returns the item root itself.
    View root = inflater.inflate(R.layout.item_home_small_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSmallAlarmBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The five children are looked up in the order battery, device icon, signal, name, status.
      // For example, if only the status text is missing, four lookups succeed and the fifth sets
      // the reported ID to actv_device_status.
      id = R.id.aciv_battery;
      AppCompatImageView acivBattery = rootView.findViewById(id);
      if (acivBattery == null) {
        break missingId;
      }

      id = R.id.aciv_device_icon;
      AppCompatImageView acivDeviceIcon = rootView.findViewById(id);
      if (acivDeviceIcon == null) {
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

      id = R.id.actv_device_status;
      AppCompatTextView actvDeviceStatus = rootView.findViewById(id);
      if (actvDeviceStatus == null) {
        break missingId;
      }

      // No lookup is done for this field: the passed-in root is reused. It therefore cannot
      // trigger the missing-view exception, but a root of another type throws ClassCastException
      // here.
      RoundRectConstraintLayout clCommonViewRoot = (RoundRectConstraintLayout) rootView;

      // The same root object is passed twice, once as the binding root and once as
      // clCommonViewRoot.
      return new ItemHomeSmallAlarmBinding((RoundRectConstraintLayout) rootView, acivBattery,
          acivDeviceIcon, acivSignal, actvDeviceName, actvDeviceStatus, clCommonViewRoot);
    }
    // This is reached only through a break in the block above. The id names the first of the five
    // children that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
