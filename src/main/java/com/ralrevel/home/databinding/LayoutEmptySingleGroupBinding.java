/*
 * Wraps the layout_empty_single_group layout, whose root is a LinearLayout with no children
 * referenced, so the binding exposes only getRoot. inflate builds the tree and bind wraps its
 * root.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class LayoutEmptySingleGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptySingleGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptySingleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptySingleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_single_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptySingleGroupBinding bind(@NonNull View rootView) {
    // With no required children there is no id lookup to fail, so the root is the only thing
    // checked. A non-null view of another type then fails the LinearLayout cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptySingleGroupBinding((LinearLayout) rootView);
  }
}
