/*
 * Binds the fragment_live_collection_point_home layout: a ConstraintLayout root with a tips group,
 * two image views, a plain view under the id line and a FragmentContainerView slot. inflate builds
 * the tree and calls bind, which looks up the five ids in turn under the root and stops at the
 * first absent one with a NullPointerException naming it. No public field is the root itself; the
 * root is reached only through getRoot.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class FragmentLiveCollectionPointHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ImageView ivAddCollection;

  @NonNull
  public final ImageView ivWarn;

  /**
   * Typed as plain View, so any view class under the line id is accepted without a cast failure.
   */
  @NonNull
  public final View line;

  /**
   * FragmentContainerView only supplies the slot; this binding places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView messageFragment;

  private FragmentLiveCollectionPointHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTips, @NonNull ImageView ivAddCollection,
      @NonNull ImageView ivWarn, @NonNull View line,
      @NonNull FragmentContainerView messageFragment) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.ivAddCollection = ivAddCollection;
    this.ivWarn = ivWarn;
    this.line = line;
    this.messageFragment = messageFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCollectionPointHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCollectionPointHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens just after, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_collection_point_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCollectionPointHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each miss breaks out with id left at the failed lookup; e.g. if iv_warn is missing, cl_tips
    // and iv_add_collection were found and the message names iv_warn.
    missingId: {
      id = R.id.cl_tips;
      ConstraintLayout clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.iv_add_collection;
      ImageView ivAddCollection = rootView.findViewById(id);
      if (ivAddCollection == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message_fragment;
      FragmentContainerView messageFragment = rootView.findViewById(id);
      if (messageFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups succeed, so a root
      // of the wrong class shows up as ClassCastException only once every view was found.
      return new FragmentLiveCollectionPointHomeBinding((ConstraintLayout) rootView, clTips,
          ivAddCollection, ivWarn, line, messageFragment);
    }
    // Reached only through break, never after the return inside the block; the full resource name
    // of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
