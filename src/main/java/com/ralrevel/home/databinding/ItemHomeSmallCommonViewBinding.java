/*
 * Wraps one inflated item_home_small_common_view layout and keeps non-null references to its
 * battery, device icon, setting and signal images, its name and status texts, and its action view,
 * so callers never search for them again. Both inflate overloads end in bind, which looks up each
 * child by ID and either builds the holder or throws, naming the first ID it could not find. The
 * root must be a RoundRectConstraintLayout, and that same object is returned by getRoot and stored
 * in clCommonViewRoot.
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
import com.ralrevel.home.ui.widget.DeviceRightActionView;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeSmallCommonViewBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose narrowed return type spares callers a cast.
   */
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivBattery;

  @NonNull
  public final AppCompatImageView acivDeviceIcon;

  @NonNull
  public final AppCompatImageView acivSetting;

  @NonNull
  public final AppCompatImageView acivSignal;

  @NonNull
  public final AppCompatTextView actvDeviceName;

  @NonNull
  public final AppCompatTextView actvDeviceStatus;

  /**
   * Not found by a child lookup: bind stores the root object itself here, so this field and
   * getRoot return the same view.
   */
  @NonNull
  public final RoundRectConstraintLayout clCommonViewRoot;

  @NonNull
  public final DeviceRightActionView drav;

  private ItemHomeSmallCommonViewBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivBattery, @NonNull AppCompatImageView acivDeviceIcon,
      @NonNull AppCompatImageView acivSetting, @NonNull AppCompatImageView acivSignal,
      @NonNull AppCompatTextView actvDeviceName, @NonNull AppCompatTextView actvDeviceStatus,
      @NonNull RoundRectConstraintLayout clCommonViewRoot, @NonNull DeviceRightActionView drav) {
    this.rootView = rootView;
    this.acivBattery = acivBattery;
    this.acivDeviceIcon = acivDeviceIcon;
    this.acivSetting = acivSetting;
    this.acivSignal = acivSignal;
    this.actvDeviceName = actvDeviceName;
    this.actvDeviceStatus = actvDeviceStatus;
    this.clCommonViewRoot = clCommonViewRoot;
    this.drav = drav;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ItemHomeSmallCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSmallCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it, and attaching
    // is done by the explicit addView below. Because of that, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_small_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSmallCommonViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this labeled block
    // leaves id holding the failed ID and stops further lookups. For example, if aciv_setting is
    // absent, the battery and icon lookups succeed and the error names aciv_setting.
    missingId: {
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

      id = R.id.aciv_setting;
      AppCompatImageView acivSetting = rootView.findViewById(id);
      if (acivSetting == null) {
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

      // The root is cast rather than searched for, so its own ID is never checked. A root of
      // another type fails here with ClassCastException instead of the missing-view error, and it
      // does so before drav is looked up.
      RoundRectConstraintLayout clCommonViewRoot = (RoundRectConstraintLayout) rootView;

      id = R.id.drav;
      DeviceRightActionView drav = rootView.findViewById(id);
      if (drav == null) {
        break missingId;
      }

      return new ItemHomeSmallCommonViewBinding((RoundRectConstraintLayout) rootView, acivBattery,
          acivDeviceIcon, acivSetting, acivSignal, actvDeviceName, actvDeviceStatus,
          clCommonViewRoot, drav);
    }
    // getResourceName turns the numeric ID into its readable package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
