/*
 * Inflates the favourite list footer layout and binds only its LinearLayout root, with no child
 * views. Because bind looks up nothing by id, it can fail only on a null view or a root that is
 * not a LinearLayout. It never reports a missing view by name.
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

public final class FooterHomeFavouriteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterHomeFavouriteItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterHomeFavouriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterHomeFavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.footer_home_favourite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterHomeFavouriteItemBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child lookups that could break out with an id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new FooterHomeFavouriteItemBinding((LinearLayout) rootView);
  }
}
