/*
 * Maps the item_device_info_adapter layout to fields: the ConstraintLayout root as itemBg, a
 * right-hand image and a device-name text. bind finds the two children by id and throws
 * NullPointerException naming the first one missing. inflate creates the views, adds them to
 * parent when asked, and calls bind.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * itemBg and getRoot() return the same object.
 */
public final class ItemDeviceInfoAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceInfoAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBg, @NonNull ImageView ivRight,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivRight = ivRight;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_info_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any id is set, so if it fails no missing-id message is built; the
      // ClassCastException propagates instead.
      ConstraintLayout itemBg = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Example: a root with tv_device_name but no iv_right breaks at the first check, and the
      // throw names iv_right.
      return new ItemDeviceInfoAdapterBinding((ConstraintLayout) rootView, itemBg, ivRight,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
