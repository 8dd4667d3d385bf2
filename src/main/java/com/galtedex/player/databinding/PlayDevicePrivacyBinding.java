/*
 * Holds typed references to the views of the play_device_privacy layout: an image, a tip text and
 * the root ConstraintLayout, which doubles as videoLoadingContainer. Both inflate overloads end in
 * bind, so every instance passes the same lookups.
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

public final class PlayDevicePrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayPrivacy;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout videoLoadingContainer;

  private PlayDevicePrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayPrivacy, @NonNull TextView tvTip,
      @NonNull ConstraintLayout videoLoadingContainer) {
    this.rootView = rootView;
    this.ivPlayPrivacy = ivPlayPrivacy;
    this.tvTip = tvTip;
    this.videoLoadingContainer = videoLoadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDevicePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDevicePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_device_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDevicePrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A null result breaks out of this block,
    // and the code after it turns that id into a resource name for the exception. Lookups run in
    // field order, so only the first missing view is reported; with both absent, the message names
    // iv_play_privacy.
    missingId: {
      id = R.id.iv_play_privacy;
      ImageView ivPlayPrivacy = rootView.findViewById(id);
      if (ivPlayPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      ConstraintLayout videoLoadingContainer = (ConstraintLayout) rootView;

      return new PlayDevicePrivacyBinding((ConstraintLayout) rootView, ivPlayPrivacy, tvTip,
          videoLoadingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
