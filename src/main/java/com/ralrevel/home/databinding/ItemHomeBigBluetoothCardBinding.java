/*
 * Holds the rounded root, the aciv_setting image and the DeviceInfoDisplayView of the
 * item_home_big_bluetooth_card layout. Each inflate path ends in bind, which finds aciv_setting
 * first and didv second. The first view that is absent stops the search, and its resource name
 * goes into a NullPointerException.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeBigBluetoothCardBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivSetting;

  @NonNull
  public final DeviceInfoDisplayView didv;

  private ItemHomeBigBluetoothCardBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivSetting, @NonNull DeviceInfoDisplayView didv) {
    this.rootView = rootView;
    this.acivSetting = acivSetting;
    this.didv = didv;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBigBluetoothCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigBluetoothCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached only below. Callers
    // that must not attach yet and callers that want it done here share one path.
    View root = inflater.inflate(R.layout.item_home_big_bluetooth_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigBluetoothCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.aciv_setting;
      AppCompatImageView acivSetting = rootView.findViewById(id);
      if (acivSetting == null) {
        break missingId;
      }

      id = R.id.didv;
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      return new ItemHomeBigBluetoothCardBinding((RoundRectConstraintLayout) rootView, acivSetting,
          didv);
    }
    // If only didv is missing, id was reassigned to R.id.didv before that lookup failed, so the
    // message names didv, not aciv_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
