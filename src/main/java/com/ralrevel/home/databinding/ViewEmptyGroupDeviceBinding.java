/*
 * Inflates view_empty_group_device and holds only its RoundRectLinearLayout root, with no child
 * fields.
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

public final class ViewEmptyGroupDeviceBinding implements ViewBinding {
  @NonNull
  private final RoundRectLinearLayout rootView;

  private ViewEmptyGroupDeviceBinding(@NonNull RoundRectLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundRectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for it; attaching
    // happens separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_group_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyGroupDeviceBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null view is the only case rejected here; casting null alone
    // would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be a RoundRectLinearLayout, matching getRoot, or the cast throws
    // ClassCastException.
    return new ViewEmptyGroupDeviceBinding((RoundRectLinearLayout) rootView);
  }
}
