/*
 * Binds the key-error playback layout: a ConstraintLayout root holding an error image and a tip
 * text view. bind resolves the image first and the text second, and constructs the binding only
 * when both are found. videoLoadingContainer does not come from a lookup; it is the root itself,
 * so that field and getRoot return the same object.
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

public final class PlayDeviceKeyErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView rather than an ImageButton, so the lookup's cast fails if the view under this id
   * has another type.
   */
  @NonNull
  public final ImageView ivPlayKeyerror;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout videoLoadingContainer;

  private PlayDeviceKeyErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayKeyerror, @NonNull TextView tvTip,
      @NonNull ConstraintLayout videoLoadingContainer) {
    this.rootView = rootView;
    this.ivPlayKeyerror = ivPlayKeyerror;
    this.tvTip = tvTip;
    this.videoLoadingContainer = videoLoadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceKeyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceKeyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching with addView afterwards keeps bind
    // working on the inflated root, not on the parent.
    View root = inflater.inflate(R.layout.play_device_key_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceKeyErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // Checked before tv_tip, so when both are missing only iv_play_keyerror is named in the
      // error.
      id = R.id.iv_play_keyerror;
      ImageView ivPlayKeyerror = rootView.findViewById(id);
      if (ivPlayKeyerror == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Despite its name, this field is the root itself, which must therefore be a
      // ConstraintLayout.
      ConstraintLayout videoLoadingContainer = (ConstraintLayout) rootView;

      return new PlayDeviceKeyErrorBinding((ConstraintLayout) rootView, ivPlayKeyerror, tvTip,
          videoLoadingContainer);
    }
    // Reached only when a lookup returned null; id still names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
