/*
 * Wraps the R.layout.layout_custom_view_record_fling tree and exposes only its FrameLayout root;
 * with no child fields, bind just checks for null and casts.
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

public final class LayoutCustomViewRecordFlingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutCustomViewRecordFlingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewRecordFlingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewRecordFlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only on request, so parent may be
    // null unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_view_record_fling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewRecordFlingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root view is not a FrameLayout.
    return new LayoutCustomViewRecordFlingBinding((FrameLayout) rootView);
  }
}
