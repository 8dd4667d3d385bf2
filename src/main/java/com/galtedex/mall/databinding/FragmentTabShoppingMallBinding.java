/*
 * Wraps the root FrameLayout of the shopping-mall tab layout, which exposes no child views, so the
 * binding only gives back the root. inflate builds the tree, adds it to a parent if asked, and
 * hands it to bind.
 */
package com.galtedex.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.mall.R;

import java.util.Objects;

public final class FragmentTabShoppingMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTabShoppingMallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabShoppingMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabShoppingMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must not be null, because the next step calls addView
    // on it.
    View root = inflater.inflate(R.layout.fragment_tab_shopping_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabShoppingMallBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only check bind makes. The cast below then
    // throws ClassCastException if the root is not a FrameLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentTabShoppingMallBinding((FrameLayout) rootView);
  }
}
