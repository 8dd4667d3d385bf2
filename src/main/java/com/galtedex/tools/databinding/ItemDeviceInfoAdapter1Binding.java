/*
 * Gives typed access to the views of the item_device_info_adapter1 layout: a ConstraintLayout root
 * with an ImageView and four TextViews. inflate creates the view tree and hands its root to bind,
 * which can also bind a root inflated elsewhere. bind checks five ids in a fixed order and throws
 * a NullPointerException naming the first one that is absent, so a returned binding has no null
 * field.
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

public final class ItemDeviceInfoAdapter1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root rather than from a lookup.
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

  private ItemDeviceInfoAdapter1Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemDeviceInfoAdapter1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoAdapter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the item root itself. A true attachToParent
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_device_info_adapter1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoAdapter1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemBg is the root itself, cast rather than looked up, so a root that is not a
      // ConstraintLayout fails here before any id is checked.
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

      // If iv_right, tv_device_ip and tv_device_name are found but this lookup fails, id is left
      // at R.id.tv_device_SerialNo and the message names it.
      id = R.id.tv_device_SerialNo;
      TextView tvDeviceSerialNo = rootView.findViewById(id);
      if (tvDeviceSerialNo == null) {
        break missingId;
      }

      id = R.id.tv_nonsupport;
      TextView tvNonsupport = rootView.findViewById(id);
      if (tvNonsupport == null) {
        break missingId;
      }

      // rootView and itemBg are passed the same object, so both fields refer to one view.
      return new ItemDeviceInfoAdapter1Binding((ConstraintLayout) rootView, itemBg, ivRight,
          tvDeviceIp, tvDeviceName, tvDeviceSerialNo, tvNonsupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
