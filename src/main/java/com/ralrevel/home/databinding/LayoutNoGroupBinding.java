/*
 * Wraps the root of layout_no_group, which must be a RoundRectLinearLayout, and keeps no child
 * references. Every path through inflate ends in bind, which checks for null and then casts the
 * root.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectLinearLayout;

public final class LayoutNoGroupBinding implements ViewBinding {
  @NonNull
  private final RoundRectLinearLayout rootView;

  private LayoutNoGroupBinding(@NonNull RoundRectLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundRectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The false argument defers attaching to the addView
    // call below.
    View root = inflater.inflate(R.layout.layout_no_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoGroupBinding bind(@NonNull View rootView) {
    // Checked explicitly, because the @NonNull annotation does not enforce non-null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LayoutNoGroupBinding((RoundRectLinearLayout) rootView);
  }
}
