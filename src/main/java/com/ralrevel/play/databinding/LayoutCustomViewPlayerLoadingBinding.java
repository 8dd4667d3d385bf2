/*
 * Gives typed access to the layout_custom_view_player_loading tree: a ConstraintLayout root with a
 * snapshot image, a Lottie animation view and a text view. Both inflate overloads pass the new
 * tree to bind. bind looks the three children up in order and throws a NullPointerException naming
 * the first missing ID, so a built instance holds all of them.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvLoading;

  private LayoutCustomViewPlayerLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSnapshot, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivSnapshot = ivSnapshot;
    this.lottieLoading = lottieLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView does, only when asked, and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_view_player_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_snapshot;
      ImageView ivSnapshot = rootView.findViewById(id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      // The lookup's generic return type means a view with this ID that is not a
      // LottieAnimationView fails with ClassCastException here.
      LottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new LayoutCustomViewPlayerLoadingBinding((ConstraintLayout) rootView, ivSnapshot,
          lottieLoading, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
