/*
 * Binds the play_device_rewake layout, whose one looked-up child is the tvRewake text view; the
 * root ConstraintLayout is kept as both the binding root and videoLoadingContainer. inflate and
 * bind follow the same path: build or receive the tree, look up tv_rewake, then either construct
 * the binding or throw with the missing id's name.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PlayDeviceRewakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRewake;

  @NonNull
  public final ConstraintLayout videoLoadingContainer;

  private PlayDeviceRewakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRewake, @NonNull ConstraintLayout videoLoadingContainer) {
    this.rootView = rootView;
    this.tvRewake = tvRewake;
    this.videoLoadingContainer = videoLoadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceRewakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceRewakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_device_rewake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceRewakeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold R.id.tv_rewake when control reaches the exception
    // after this block.
    missingId: {
      id = R.id.tv_rewake;
      TextView tvRewake = rootView.findViewById(id);
      if (tvRewake == null) {
        break missingId;
      }

      ConstraintLayout videoLoadingContainer = (ConstraintLayout) rootView;

      return new PlayDeviceRewakeBinding((ConstraintLayout) rootView, tvRewake,
          videoLoadingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is an unchecked NullPointerException carrying a message, so callers are not
    // forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
