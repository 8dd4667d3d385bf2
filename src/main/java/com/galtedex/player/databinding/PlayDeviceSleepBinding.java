/*
 * Gives typed access to the play_device_sleep layout: an image and a tip text found by id, and the
 * root ConstraintLayout, also exposed as videoLoadingContainer. Instances come only from the
 * static factories, since the constructor is private, and every factory path ends in bind's
 * checks.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PlayDeviceSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlaySleep;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout videoLoadingContainer;

  private PlayDeviceSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlaySleep, @NonNull TextView tvTip,
      @NonNull ConstraintLayout videoLoadingContainer) {
    this.rootView = rootView;
    this.ivPlaySleep = ivPlaySleep;
    this.tvTip = tvTip;
    this.videoLoadingContainer = videoLoadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_device_sleep, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, using the layout params built during inflation
      // from the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceSleepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_play_sleep then tv_tip. If both are missing, id still holds iv_play_sleep
    // when the block breaks, so only that name is reported.
    missingId: {
      id = R.id.iv_play_sleep;
      ImageView ivPlaySleep = rootView.findViewById(id);
      if (ivPlaySleep == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      ConstraintLayout videoLoadingContainer = (ConstraintLayout) rootView;

      return new PlayDeviceSleepBinding((ConstraintLayout) rootView, ivPlaySleep, tvTip,
          videoLoadingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
