/*
 * Holds the play_progress_layout view tree: the root ConstraintLayout and a LottieAnimationView
 * found by id as imgLoading. inflate creates the tree and calls bind, which checks for that one
 * child and either builds the binding or throws with the child's resource name.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.player.R;

public final class PlayProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgLoading;

  private PlayProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgLoading) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.play_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_loading;
      LottieAnimationView imgLoading = rootView.findViewById(id);
      if (imgLoading == null) {
        break missingId;
      }

      // The root is cast only at this point, after the lookup, so a missing child is reported
      // before a wrong root type would be.
      return new PlayProgressLayoutBinding((ConstraintLayout) rootView, imgLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
