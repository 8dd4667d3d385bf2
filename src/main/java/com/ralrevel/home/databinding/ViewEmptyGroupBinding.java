/*
 * Inflates the view_empty_group layout and wraps its RoundRectLinearLayout root; no children are
 * bound, so getRoot is the only access point.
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

public final class ViewEmptyGroupBinding implements ViewBinding {
  @NonNull
  private final RoundRectLinearLayout rootView;

  private ViewEmptyGroupBinding(@NonNull RoundRectLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundRectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.view_empty_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyGroupBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child ids to look up; without it a null root
    // would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is a RoundRectLinearLayout.
    return new ViewEmptyGroupBinding((RoundRectLinearLayout) rootView);
  }
}
