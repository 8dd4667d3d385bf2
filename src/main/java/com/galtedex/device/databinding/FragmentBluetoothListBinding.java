/*
 * Gives typed access to the views of the fragment_bluetooth_list layout. Both inflate overloads
 * inflate that layout and pass its root to bind, and bind can also take a root inflated elsewhere.
 * bind finds each child by ID and throws on the first one that is absent. Otherwise it hands them
 * all to the private constructor, so every field of an instance is set once and is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.device.R;

public final class FragmentBluetoothListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityListVideo;

  @NonNull
  public final ConstraintLayout bgBleClose;

  @NonNull
  public final ConstraintLayout bgBleOpen;

  @NonNull
  public final ImageView iconBle;

  @NonNull
  public final ImageView ivBleOpen;

  @NonNull
  public final LottieAnimationView ivSearch;

  @NonNull
  public final LottieAnimationView ivSearchBg;

  @NonNull
  public final RecyclerView recyclerViewBluetooth;

  @NonNull
  public final TextView textDeviceRemote;

  @NonNull
  public final TextView textNoneDevice;

  @NonNull
  public final ConstraintLayout tipBleClose;

  @NonNull
  public final ConstraintLayout tipBleOpen;

  /**
   * Private, so bind is the only route to an instance, and every argument has already been found.
   */
  private FragmentBluetoothListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityListVideo, @NonNull ConstraintLayout bgBleClose,
      @NonNull ConstraintLayout bgBleOpen, @NonNull ImageView iconBle, @NonNull ImageView ivBleOpen,
      @NonNull LottieAnimationView ivSearch, @NonNull LottieAnimationView ivSearchBg,
      @NonNull RecyclerView recyclerViewBluetooth, @NonNull TextView textDeviceRemote,
      @NonNull TextView textNoneDevice, @NonNull ConstraintLayout tipBleClose,
      @NonNull ConstraintLayout tipBleOpen) {
    this.rootView = rootView;
    this.activityListVideo = activityListVideo;
    this.bgBleClose = bgBleClose;
    this.bgBleOpen = bgBleOpen;
    this.iconBle = iconBle;
    this.ivBleOpen = ivBleOpen;
    this.ivSearch = ivSearch;
    this.ivSearchBg = ivSearchBg;
    this.recyclerViewBluetooth = recyclerViewBluetooth;
    this.textDeviceRemote = textDeviceRemote;
    this.textNoneDevice = textNoneDevice;
    this.tipBleClose = tipBleClose;
    this.tipBleOpen = tipBleOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent still supplies layout params, and attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_bluetooth_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-ID exception.
      ConstraintLayout activityListVideo = (ConstraintLayout) rootView;

      id = R.id.bg_ble_close;
      // Assigning to a typed local casts the found view, so a view of another type under this ID
      // raises ClassCastException instead of breaking out.
      ConstraintLayout bgBleClose = rootView.findViewById(id);
      if (bgBleClose == null) {
        // Breaking leaves id holding the ID just tried, which the code after the block reports.
        // Checks run in this fixed order, so if iv_search and text_none_device were both absent,
        // only iv_search would be named.
        break missingId;
      }

      id = R.id.bg_ble_open;
      ConstraintLayout bgBleOpen = rootView.findViewById(id);
      if (bgBleOpen == null) {
        break missingId;
      }

      id = R.id.icon_ble;
      ImageView iconBle = rootView.findViewById(id);
      if (iconBle == null) {
        break missingId;
      }

      id = R.id.iv_ble_open;
      ImageView ivBleOpen = rootView.findViewById(id);
      if (ivBleOpen == null) {
        break missingId;
      }

      id = R.id.iv_search;
      LottieAnimationView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_bg;
      LottieAnimationView ivSearchBg = rootView.findViewById(id);
      if (ivSearchBg == null) {
        break missingId;
      }

      id = R.id.recyclerView_bluetooth;
      RecyclerView recyclerViewBluetooth = rootView.findViewById(id);
      if (recyclerViewBluetooth == null) {
        break missingId;
      }

      id = R.id.text_device_remote;
      TextView textDeviceRemote = rootView.findViewById(id);
      if (textDeviceRemote == null) {
        break missingId;
      }

      id = R.id.text_none_device;
      TextView textNoneDevice = rootView.findViewById(id);
      if (textNoneDevice == null) {
        break missingId;
      }

      id = R.id.tip_ble_close;
      ConstraintLayout tipBleClose = rootView.findViewById(id);
      if (tipBleClose == null) {
        break missingId;
      }

      id = R.id.tip_ble_open;
      ConstraintLayout tipBleOpen = rootView.findViewById(id);
      if (tipBleOpen == null) {
        break missingId;
      }

      // Reached only once all eleven looked-up children were found.
      return new FragmentBluetoothListBinding((ConstraintLayout) rootView, activityListVideo,
          bgBleClose, bgBleOpen, iconBle, ivBleOpen, ivSearch, ivSearchBg, recyclerViewBluetooth,
          textDeviceRemote, textNoneDevice, tipBleClose, tipBleOpen);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so an absent
    // bg_ble_open is reported with a name ending in id/bg_ble_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
