/*
 * Wraps the root of the layout_play_multi_window_footview resource, which has no child views to
 * bind, so the binding holds only the root and returns it from getRoot.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutPlayMultiWindowFootviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPlayMultiWindowFootviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayMultiWindowFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayMultiWindowFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done separately, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_play_multi_window_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayMultiWindowFootviewBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure bind checks for, and it is reported
    // by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a FrameLayout this cast throws a ClassCastException.
    return new LayoutPlayMultiWindowFootviewBinding((FrameLayout) rootView);
  }
}
