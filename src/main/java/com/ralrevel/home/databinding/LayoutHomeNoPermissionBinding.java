/*
 * Wraps the root of layout_home_no_permission, which must be a RelativeLayout, and keeps no child
 * references. Both inflate overloads end in bind, so every instance has gone through the same
 * cast.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class LayoutHomeNoPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutHomeNoPermissionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, because attachToParent is passed as false here.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_home_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNoPermissionBinding bind(@NonNull View rootView) {
    // Checked explicitly, since the @NonNull annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new LayoutHomeNoPermissionBinding((RelativeLayout) rootView);
  }
}
