/*
 * Gives typed access to the item_device_bluetooth_adapter layout: a device image, a right-hand
 * image, a device-name text and the ConstraintLayout root, which is also exposed as itemBg.
 * inflate builds the views and bind checks each required child, throwing NullPointerException that
 * names the first one not found. A successful return therefore holds only non-null fields.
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

public final class ItemDeviceBluetoothAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Stores the views exactly as bind found them; it runs only after every lookup has succeeded.
   */
  private ItemDeviceBluetoothAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDevice, @NonNull ConstraintLayout itemBg, @NonNull ImageView ivRight,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.imgDevice = imgDevice;
    this.itemBg = itemBg;
    this.ivRight = ivRight;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ItemDeviceBluetoothAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBluetoothAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_bluetooth_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBluetoothAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_device;
      ImageView imgDevice = rootView.findViewById(id);
      if (imgDevice == null) {
        break missingId;
      }

      // itemBg is the root itself, cast rather than found, so it adds no check; this line is
      // reached only once img_device was found, and a root of another type throws
      // ClassCastException here.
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

      return new ItemDeviceBluetoothAdapterBinding((ConstraintLayout) rootView, imgDevice, itemBg,
          ivRight, tvDeviceName);
    }
    // id holds the id of the last lookup tried; its resource name is read from the root's
    // Resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
