/*
 * Wraps the activity_play_back_download layout, whose only bound view is its ConstraintLayout
 * root, so binding comes down to inflating the layout and casting its root.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

import java.util.Objects;

public final class ActivityPlayBackDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPlayBackDownloadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBackDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBackDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the optional parent only provides layout params, and attaching
    // happens through the flag below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_back_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBackDownloadBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only null check on rootView; the cast below then
    // throws ClassCastException for a root that is not a ConstraintLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityPlayBackDownloadBinding((ConstraintLayout) rootView);
  }
}
