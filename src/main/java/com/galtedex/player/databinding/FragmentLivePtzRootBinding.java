/*
 * Binds the fragment_live_ptz_root layout: a ConstraintLayout root with a back image, a TabLayout
 * and a ViewPager2. inflate builds the tree and calls bind, which treats the root itself as
 * clLiveFunctionRoot and then looks up the other three ids in order, throwing a
 * NullPointerException that names the first missing one.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtedex.player.R;

public final class FragmentLivePtzRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by id.
   */
  @NonNull
  public final ConstraintLayout clLiveFunctionRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tlTab;

  /**
   * This binding only locates the pager and the tab row; it sets no adapter and links no tabs to
   * pages.
   */
  @NonNull
  public final ViewPager2 vpContent;

  private FragmentLivePtzRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveFunctionRoot, @NonNull ImageView ivBack,
      @NonNull TabLayout tlTab, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.clLiveFunctionRoot = clLiveFunctionRoot;
    this.ivBack = ivBack;
    this.tlTab = tlTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePtzRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePtzRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_ptz_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePtzRootBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Unchecked cast of the root, done before any lookup, so a root of another class throws
      // ClassCastException even if all three ids exist.
      ConstraintLayout clLiveFunctionRoot = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = rootView.findViewById(id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Runs only when all three lookups found a view; the second root cast matches the first, so
      // it cannot fail here.
      return new FragmentLivePtzRootBinding((ConstraintLayout) rootView, clLiveFunctionRoot, ivBack,
          tlTab, vpContent);
    }
    // Reached only through break, with id still holding the failed lookup; e.g. a tree lacking
    // tl_tab reports tl_tab and never checks vp_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
