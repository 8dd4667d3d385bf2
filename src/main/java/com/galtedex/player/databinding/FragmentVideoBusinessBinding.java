/*
 * Binds the fragment_video_business layout: a FrameLayout root with a function container, a bottom
 * TabLayout and a ViewPager2 for content. inflate creates the tree and calls bind. bind looks up
 * three children by id and builds the instance only when all are found, reusing the root itself
 * for one more field.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtedex.player.R;

public final class FragmentVideoBusinessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFunctionContainer;

  /**
   * Same object as the root, taken by cast in bind rather than by lookup, so this field and
   * getRoot() return one view.
   */
  @NonNull
  public final FrameLayout fragmentVideoBusiness;

  @NonNull
  public final TabLayout tlBottom;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentVideoBusinessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFunctionContainer, @NonNull FrameLayout fragmentVideoBusiness,
      @NonNull TabLayout tlBottom, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.flFunctionContainer = flFunctionContainer;
    this.fragmentVideoBusiness = fragmentVideoBusiness;
    this.tlBottom = tlBottom;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBusinessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_function_container;
      FrameLayout flFunctionContainer = rootView.findViewById(id);
      if (flFunctionContainer == null) {
        break missingId;
      }

      // No lookup or null check here because the root view itself is used, so id is not updated
      // and can never be the one reported.
      FrameLayout fragmentVideoBusiness = (FrameLayout) rootView;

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

      return new FragmentVideoBusinessBinding((FrameLayout) rootView, flFunctionContainer,
          fragmentVideoBusiness, tlBottom, vpContent);
    }
    // Reports the first missing id of fl_function_container, tl_bottom and vp_content, checked in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
