/*
 * Binds the fragment_video_main layout: a ConstraintLayout root holding a content LinearLayout, a
 * guide FrameLayout, two images and two FragmentContainerViews. inflate creates the tree and calls
 * bind, which finds six children by id in a fixed order and builds the instance only when none is
 * missing. The two container views are exposed as plain view references, and this class adds no
 * fragments to them.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class FragmentVideoMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final FrameLayout flGuider;

  @NonNull
  public final FragmentContainerView fragmentVideoPlayMain;

  @NonNull
  public final ImageView ivGuider;

  /**
   * Found by iv_guider_2, checked right after iv_guider.
   */
  @NonNull
  public final ImageView ivGuider2;

  @NonNull
  public final FragmentContainerView playerFragmentFunction;

  private FragmentVideoMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clContent, @NonNull FrameLayout flGuider,
      @NonNull FragmentContainerView fragmentVideoPlayMain, @NonNull ImageView ivGuider,
      @NonNull ImageView ivGuider2, @NonNull FragmentContainerView playerFragmentFunction) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flGuider = flGuider;
    this.fragmentVideoPlayMain = fragmentVideoPlayMain;
    this.ivGuider = ivGuider;
    this.ivGuider2 = ivGuider2;
    this.playerFragmentFunction = playerFragmentFunction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoMainBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup exits this block with id pointing at that view. For example, a tree lacking
    // iv_guider_2 passes the first four checks and stops at the fifth.
    missingId: {
      id = R.id.cl_content;
      LinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_guider;
      FrameLayout flGuider = rootView.findViewById(id);
      if (flGuider == null) {
        break missingId;
      }

      id = R.id.fragment_video_play_main;
      FragmentContainerView fragmentVideoPlayMain = rootView.findViewById(id);
      if (fragmentVideoPlayMain == null) {
        break missingId;
      }

      id = R.id.iv_guider;
      ImageView ivGuider = rootView.findViewById(id);
      if (ivGuider == null) {
        break missingId;
      }

      id = R.id.iv_guider_2;
      ImageView ivGuider2 = rootView.findViewById(id);
      if (ivGuider2 == null) {
        break missingId;
      }

      id = R.id.player_fragment_function;
      FragmentContainerView playerFragmentFunction = rootView.findViewById(id);
      if (playerFragmentFunction == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentVideoMainBinding((ConstraintLayout) rootView, clContent, flGuider,
          fragmentVideoPlayMain, ivGuider, ivGuider2, playerFragmentFunction);
    }
    // Turns the stored id into its resource name for the message, and the thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
