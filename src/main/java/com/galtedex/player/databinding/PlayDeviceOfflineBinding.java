/*
 * Binds the device-offline layout: a ConstraintLayout root with an offline image and a tip text
 * view. Both inflate overloads hand the root to bind, which resolves the image and then the text
 * before the private constructor stores them. No field aliases the root, so callers reach it only
 * through getRoot.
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

public final class PlayDeviceOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayOffline;

  @NonNull
  public final TextView tvTip;

  private PlayDeviceOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayOffline, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivPlayOffline = ivPlayOffline;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation returns the new root to bind instead of the parent, but it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.play_device_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceOfflineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // Looked up first, so when both children are missing the error names iv_play_offline and
      // never tv_tip.
      id = R.id.iv_play_offline;
      ImageView ivPlayOffline = rootView.findViewById(id);
      if (ivPlayOffline == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups succeed, so a wrong root type surfaces
      // as ClassCastException rather than a missing-view error.
      return new PlayDeviceOfflineBinding((ConstraintLayout) rootView, ivPlayOffline, tvTip);
    }
    // Converts the failing id into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
