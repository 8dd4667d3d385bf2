/*
 * Wraps the R.layout.layout_custom_view_record_cut_bg tree, whose root is itself the ImageView
 * exposed as ivBackground, so bind does no id lookup and only casts the root.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewRecordCutBgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivBackground;

  private LayoutCustomViewRecordCutBgBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivBackground) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewRecordCutBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewRecordCutBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching so that a parent can still supply layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_view_record_cut_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewRecordCutBgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an ImageView throws ClassCastException here; ivBackground and rootView
    // end up as the same object.
    ImageView iv_background = (ImageView) rootView;
    return new LayoutCustomViewRecordCutBgBinding((ImageView) rootView, iv_background);
  }
}
