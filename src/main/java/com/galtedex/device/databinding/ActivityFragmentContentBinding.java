/*
 * Binds a layout whose root is itself the content frame. bind does no child lookup: it checks the
 * root for null and stores the same FrameLayout both as the root and as content.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

public final class ActivityFragmentContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityFragmentContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContentBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, no findViewById call would fail on a null root here, so this
    // explicit check throws with the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both slots, so content and getRoot return one view. A root that is not
    // a FrameLayout fails at the cast with ClassCastException.
    return new ActivityFragmentContentBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
