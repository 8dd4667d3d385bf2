/*
 * Binds the item_transfer_device layout, a ConstraintLayout root holding deviceIcon, deviceNameTv
 * and deviceSelectIv. Callers use an inflate overload, which inflates the layout and passes the
 * root to bind. bind resolves the three children by id in order and builds the binding, or throws
 * naming the first absent id.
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

public final class ItemTransferDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final AppCompatImageView deviceSelectIv;

  private ItemTransferDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deviceIcon, @NonNull AppCompatTextView deviceNameTv,
      @NonNull AppCompatImageView deviceSelectIv) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceNameTv = deviceNameTv;
    this.deviceSelectIv = deviceSelectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the inflater only borrows the parent for layout params. Attaching is left
    // to the addView below.
    View root = inflater.inflate(R.layout.item_transfer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The three checks run in sequence: if device_icon is present but device_name_tv and
      // device_select_iv are not, the error names device_name_tv.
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

      id = R.id.device_select_iv;
      AppCompatImageView deviceSelectIv = rootView.findViewById(id);
      if (deviceSelectIv == null) {
        break missingId;
      }

      // The unchecked cast assumes a ConstraintLayout root, so bind on a different view tree with
      // the same ids fails here.
      return new ItemTransferDeviceBinding((ConstraintLayout) rootView, deviceIcon, deviceNameTv,
          deviceSelectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
