/*
 * Inflates or wraps the fragment_switch_view layout and exposes only its top ConstraintLayout,
 * with no child references. bind does no lookups, so it succeeds for any ConstraintLayout root.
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

public final class FragmentSwitchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSwitchViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterward returns the layout's own top view. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchViewBinding bind(@NonNull View rootView) {
    // This guards the one input bind uses, since with no child lookups nothing else would reject a
    // null view before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSwitchViewBinding((ConstraintLayout) rootView);
  }
}
