/*
 * Provides typed references to the activity_main layout's bottom TabLayout and its ViewPager2
 * content pager inside a ConstraintLayout root. Inflation goes through the inflate overloads into
 * bind. bind looks up both views and builds the holder, or throws with the resource name of the
 * missing one.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralrevel.account.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlBottom;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tlBottom,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.tlBottom = tlBottom;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. attachToParent decides whether it is added to parent
    // afterwards, and a null parent with attachToParent true throws NullPointerException in
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // tl_bottom is checked before vp_content, so when both are missing the error names tl_bottom.
    missingId: {
      id = R.id.tl_bottom;
      TabLayout tlBottom = (TabLayout) rootView.findViewById(id);
      if (tlBottom == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = (ViewPager2) rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast, even when both children
      // exist.
      return new ActivityMainBinding((ConstraintLayout) rootView, tlBottom, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
