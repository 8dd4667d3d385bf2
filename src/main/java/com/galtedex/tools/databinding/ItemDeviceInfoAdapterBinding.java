/*
 * Gives typed access to the views of the item_device_info_adapter layout: a ConstraintLayout root
 * holding an ImageView and four TextViews. inflate builds the tree and passes its root to bind,
 * and bind also accepts a root that is already inflated. bind looks up five ids in a fixed order
 * and throws a NullPointerException naming the first one it cannot find, so every field of a
 * returned binding is non-null.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;

public final class ItemDeviceInfoAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSerialNo;

  @NonNull
  public final TextView tvNonsupport;

  private ItemDeviceInfoAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBg, @NonNull ImageView ivRight, @NonNull TextView tvDeviceIp,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceSerialNo,
      @NonNull TextView tvNonsupport) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivRight = ivRight;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSerialNo = tvDeviceSerialNo;
    this.tvNonsupport = tvNonsupport;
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
    // Attach is false so that the item root is what comes back. Passing true for attachToParent
    // requires a non-null parent for the addView below.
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
      // Cast rather than searched for, so a root of another type throws ClassCastException before
      // any lookup runs.
      ConstraintLayout itemBg = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      TextView tvDeviceIp = rootView.findViewById(id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_SerialNo;
      TextView tvDeviceSerialNo = rootView.findViewById(id);
      if (tvDeviceSerialNo == null) {
        break missingId;
      }

      // This is the last check, so only a root carrying all five ids reaches the return below. If
      // just tv_nonsupport is absent, the message names it.
      id = R.id.tv_nonsupport;
      TextView tvNonsupport = rootView.findViewById(id);
      if (tvNonsupport == null) {
        break missingId;
      }

      return new ItemDeviceInfoAdapterBinding((ConstraintLayout) rootView, itemBg, ivRight,
          tvDeviceIp, tvDeviceName, tvDeviceSerialNo, tvNonsupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
