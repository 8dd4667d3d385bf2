/*
 * Turns an inflated item_home_big_sub_arc view into an object with typed references to its
 * ConstraintLayout root, a device-name text, a DeviceRightActionView and a subsystem number text.
 * Inflation always flows into bind, and bind resolves each child by ID in turn before calling the
 * private constructor. The result is either a fully populated binding or an exception that names
 * the first ID not found.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.DeviceRightActionView;

public final class ItemHomeBigSubArcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvDeviceName;

  @NonNull
  public final DeviceRightActionView drav;

  @NonNull
  public final AppCompatTextView subsystemNumTv;

  private ItemHomeBigSubArcBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvDeviceName, @NonNull DeviceRightActionView drav,
      @NonNull AppCompatTextView subsystemNumTv) {
    this.rootView = rootView;
    this.actvDeviceName = actvDeviceName;
    this.drav = drav;
    this.subsystemNumTv = subsystemNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBigSubArcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. The root's
    // layout_* attributes therefore take effect only after some caller adds the view to a
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigSubArcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_big_sub_arc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigSubArcBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first failure. If both drav and
      // subsystem_num_tv are absent, only drav is reported.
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

      id = R.id.subsystem_num_tv;
      AppCompatTextView subsystemNumTv = rootView.findViewById(id);
      if (subsystemNumTv == null) {
        break missingId;
      }

      return new ItemHomeBigSubArcBinding((ConstraintLayout) rootView, actvDeviceName, drav,
          subsystemNumTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
