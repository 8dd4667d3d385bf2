/*
 * Binds the fragment_video_function layout, whose ConstraintLayout root holds a material TabLayout
 * and a ViewPager2. Both inflate overloads end in bind, which requires both views under the given
 * root and otherwise throws a NullPointerException naming the first absent id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralrevel.play.R;

public final class FragmentVideoFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlBottom;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentVideoFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlBottom, @NonNull ViewPager2 vpContent) {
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
  public static FragmentVideoFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always receives the layout
    // root, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_video_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // tl_bottom is checked before vp_content, so if both are absent the message names tl_bottom.
      id = R.id.tl_bottom;
      TabLayout tlBottom = rootView.findViewById(id);
      if (tlBottom == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragmentVideoFunctionBinding((ConstraintLayout) rootView, tlBottom, vpContent);
    }
    // getResourceName gives the readable resource name of the failing id for the exception text
    // instead of its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
