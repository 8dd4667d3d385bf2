/*
 * Inflates the pop_home_group layout and wraps its ConstraintLayout root; no child views are
 * bound, so the holder gives access only to the root.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class PopHomeGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopHomeGroupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_home_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeGroupBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit test is the only check; casting null succeeds, so
    // without it a null root would be stored and returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must itself be a ConstraintLayout or the cast throws ClassCastException.
    return new PopHomeGroupBinding((ConstraintLayout) rootView);
  }
}
