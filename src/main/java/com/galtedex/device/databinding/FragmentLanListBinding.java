/*
 * Gives typed access to the views of the fragment_lan_list layout. The inflate overloads build
 * that layout and pass its root to bind, which can also take a root inflated elsewhere. bind finds
 * eleven required children by ID and returns a binding holding them, or throws naming the first
 * one it could not find. The activityListVideo reference is not looked up: it is the root itself,
 * so it and getRoot return the same object.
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

public final class FragmentLanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout activityListVideo;

  @NonNull
  public final ConstraintLayout bgLanClose;

  @NonNull
  public final ConstraintLayout bgLanOpen;

  @NonNull
  public final ImageView iconBle;

  @NonNull
  public final ImageView ivLanOpen;

  @NonNull
  public final LottieAnimationView ivSearch;

  @NonNull
  public final LottieAnimationView ivSearchBg;

  @NonNull
  public final RecyclerView recyclerViewLan;

  @NonNull
  public final TextView textDeviceRemote;

  @NonNull
  public final TextView textNoneDevice;

  @NonNull
  public final ConstraintLayout tipLanOpen;

  @NonNull
  public final ConstraintLayout tipWifiClose;

  private FragmentLanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityListVideo, @NonNull ConstraintLayout bgLanClose,
      @NonNull ConstraintLayout bgLanOpen, @NonNull ImageView iconBle, @NonNull ImageView ivLanOpen,
      @NonNull LottieAnimationView ivSearch, @NonNull LottieAnimationView ivSearchBg,
      @NonNull RecyclerView recyclerViewLan, @NonNull TextView textDeviceRemote,
      @NonNull TextView textNoneDevice, @NonNull ConstraintLayout tipLanOpen,
      @NonNull ConstraintLayout tipWifiClose) {
    this.rootView = rootView;
    this.activityListVideo = activityListVideo;
    this.bgLanClose = bgLanClose;
    this.bgLanOpen = bgLanOpen;
    this.iconBle = iconBle;
    this.ivLanOpen = ivLanOpen;
    this.ivSearch = ivSearch;
    this.ivSearchBg = ivSearchBg;
    this.recyclerViewLan = recyclerViewLan;
    this.textDeviceRemote = textDeviceRemote;
    this.textNoneDevice = textNoneDevice;
    this.tipLanOpen = tipLanOpen;
    this.tipWifiClose = tipWifiClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while declining attachment lets the inflater fit the root's layout params to
    // that container. It still returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_lan_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the exception below.
    missingId: {
      // The root is cast directly, with no ID check, so a root that is not a ConstraintLayout
      // fails here with ClassCastException before any lookup runs.
      ConstraintLayout activityListVideo = (ConstraintLayout) rootView;

      id = R.id.bg_lan_close;
      // id is set before each lookup so that after a break it still names the missing view. With
      // bg_lan_close present but bg_lan_open absent, the message names bg_lan_open.
      ConstraintLayout bgLanClose = rootView.findViewById(id);
      if (bgLanClose == null) {
        break missingId;
      }

      id = R.id.bg_lan_open;
      ConstraintLayout bgLanOpen = rootView.findViewById(id);
      if (bgLanOpen == null) {
        break missingId;
      }

      id = R.id.icon_ble;
      ImageView iconBle = rootView.findViewById(id);
      if (iconBle == null) {
        break missingId;
      }

      id = R.id.iv_lan_open;
      ImageView ivLanOpen = rootView.findViewById(id);
      if (ivLanOpen == null) {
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

      id = R.id.recyclerView_lan;
      RecyclerView recyclerViewLan = rootView.findViewById(id);
      if (recyclerViewLan == null) {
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

      id = R.id.tip_lan_open;
      ConstraintLayout tipLanOpen = rootView.findViewById(id);
      if (tipLanOpen == null) {
        break missingId;
      }

      id = R.id.tip_wifi_close;
      ConstraintLayout tipWifiClose = rootView.findViewById(id);
      if (tipWifiClose == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as activityListVideo, and only after
      // all eleven lookups have succeeded.
      return new FragmentLanListBinding((ConstraintLayout) rootView, activityListVideo, bgLanClose,
          bgLanOpen, iconBle, ivLanOpen, ivSearch, ivSearchBg, recyclerViewLan, textDeviceRemote,
          textNoneDevice, tipLanOpen, tipWifiClose);
    }
    // Converts the numeric ID left in id into its package:type/entry resource name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
