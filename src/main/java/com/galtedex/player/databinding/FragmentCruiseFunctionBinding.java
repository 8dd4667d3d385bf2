/*
 * Wraps the fragment_cruise_function layout, whose root is a ConstraintLayout with no child views
 * bound. bind needs no ID lookups, so it only rejects a null root and casts anything else.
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

public final class FragmentCruiseFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentCruiseFunctionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCruiseFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCruiseFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. A separate addView attaches the root, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cruise_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCruiseFunctionBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-ID path. The only failure checked here is a null root,
    // reported as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException at this cast.
    return new FragmentCruiseFunctionBinding((ConstraintLayout) rootView);
  }
}
