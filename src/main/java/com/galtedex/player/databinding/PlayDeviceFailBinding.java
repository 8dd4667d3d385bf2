/*
 * Binds the failed-playback layout: a ConstraintLayout root containing a refresh button and a tip
 * text view. Either inflate overload produces the root, and bind resolves both children by id in a
 * fixed order before constructing. videoPlayFail refers to the root itself, so it and getRoot
 * return the same object.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PlayDeviceFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivRefresh;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout videoPlayFail;

  private PlayDeviceFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivRefresh,
      @NonNull TextView tvTip, @NonNull ConstraintLayout videoPlayFail) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.tvTip = tvTip;
    this.videoPlayFail = videoPlayFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView rather than during inflation keeps the inflated root as the value
    // passed to bind; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.play_device_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceFailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // iv_refresh is checked before tv_tip, so when both are missing the error names only
      // iv_refresh.
      id = R.id.iv_refresh;
      ImageButton ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // The generic lookup casts to TextView, so a view with this id of a non-text type throws
      // ClassCastException instead of reaching the error below.
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is reused rather than looked up, which requires a ConstraintLayout at the top of
      // the layout.
      ConstraintLayout videoPlayFail = (ConstraintLayout) rootView;

      return new PlayDeviceFailBinding((ConstraintLayout) rootView, ivRefresh, tvTip,
          videoPlayFail);
    }
    // id holds the lookup that failed, so the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
