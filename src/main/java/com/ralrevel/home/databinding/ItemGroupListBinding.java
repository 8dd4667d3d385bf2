/*
 * Keeps typed references to the rounded root and the three child views of the group-list item
 * layout. Both inflate methods end in bind, which can also take a root inflated elsewhere. bind
 * finds each child under that root in a fixed order and stops at the first one that is absent,
 * reporting its resource name.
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

public final class ItemGroupListBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivRight;

  @NonNull
  public final AppCompatTextView actvDeviceCount;

  @NonNull
  public final AppCompatTextView actvGroupName;

  private ItemGroupListBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivRight, @NonNull AppCompatTextView actvDeviceCount,
      @NonNull AppCompatTextView actvGroupName) {
    this.rootView = rootView;
    this.acivRight = acivRight;
    this.actvDeviceCount = actvDeviceCount;
    this.actvGroupName = actvGroupName;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params, and attaching is left to the
    // next step. parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is aciv_right, then actv_device_count, then actv_group_name. If
    // actv_device_count is missing, actv_group_name is never searched.
    missingId: {
      id = R.id.aciv_right;
      AppCompatImageView acivRight = rootView.findViewById(id);
      if (acivRight == null) {
        break missingId;
      }

      id = R.id.actv_device_count;
      AppCompatTextView actvDeviceCount = rootView.findViewById(id);
      if (actvDeviceCount == null) {
        break missingId;
      }

      id = R.id.actv_group_name;
      AppCompatTextView actvGroupName = rootView.findViewById(id);
      if (actvGroupName == null) {
        break missingId;
      }

      return new ItemGroupListBinding((RoundRectConstraintLayout) rootView, acivRight,
          actvDeviceCount, actvGroupName);
    }
    // id still holds the lookup that failed, so a missing actv_group_name puts its full resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
