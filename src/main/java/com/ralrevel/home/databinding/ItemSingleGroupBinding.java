/*
 * Holds typed references to the four child views of the item_single_group layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind, which finds
 * each child by id and stores it in a final field. getRoot returns that root.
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

public final class ItemSingleGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final AppCompatTextView deviceSnTv;

  @NonNull
  public final AppCompatImageView groupOperationMore;

  private ItemSingleGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deviceIcon, @NonNull AppCompatTextView deviceNameTv,
      @NonNull AppCompatTextView deviceSnTv, @NonNull AppCompatImageView groupOperationMore) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceNameTv = deviceNameTv;
    this.deviceSnTv = deviceSnTv;
    this.groupOperationMore = groupOperationMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_single_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the first one is reported: a
      // root lacking both device_name_tv and device_sn_tv reports device_name_tv.
      id = R.id.device_icon;
      AppCompatImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      AppCompatTextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_sn_tv;
      AppCompatTextView deviceSnTv = rootView.findViewById(id);
      if (deviceSnTv == null) {
        break missingId;
      }

      id = R.id.group_operation_more;
      AppCompatImageView groupOperationMore = rootView.findViewById(id);
      if (groupOperationMore == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the missing-view message.
      return new ItemSingleGroupBinding((ConstraintLayout) rootView, deviceIcon, deviceNameTv,
          deviceSnTv, groupOperationMore);
    }
    // Only a break reaches here, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
