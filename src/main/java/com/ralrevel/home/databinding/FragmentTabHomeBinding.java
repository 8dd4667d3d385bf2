/*
 * Inflates or wraps the fragment_tab_home layout and exposes its top ConstraintLayout twice: once
 * through getRoot and once as the public clHomeRoot field.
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

public final class FragmentTabHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is always the same object that getRoot returns, since bind assigns the root view to both.
   */
  @NonNull
  public final ConstraintLayout clHomeRoot;

  private FragmentTabHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeRoot) {
    this.rootView = rootView;
    this.clHomeRoot = clHomeRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeBinding bind(@NonNull View rootView) {
    // The check is explicit because casting null succeeds in Java, so a null view would otherwise
    // be stored without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById here. The root is cast and used as clHomeRoot, so this view can
    // never be reported missing.
    ConstraintLayout clHomeRoot = (ConstraintLayout) rootView;

    return new FragmentTabHomeBinding((ConstraintLayout) rootView, clHomeRoot);
  }
}
