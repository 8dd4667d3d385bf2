/*
 * Binds the multi-window preview layout to typed view references. inflate builds the view tree
 * from the layout resource and passes it to bind, which looks up twelve required children by id
 * and hands them, with the root, to the private constructor. The root ConstraintLayout is also
 * exposed as clRoot, so both fields point at one object. bind either returns a binding with every
 * view found or throws, so a caller never gets a partly filled binding.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.google.android.material.tabs.TabLayout;
import com.ralrevel.play.R;
import com.ralrevel.play.view.MultiWindowBottomToolbar;

public final class LayoutPlayMultiWindowPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it as the root view itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flSnapshot;

  @NonNull
  public final FragmentContainerView fragmentContainerPtz;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackFullscreen;

  @NonNull
  public final ImageView ivPlayAdd;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final ImageView ivSwitchMode;

  @NonNull
  public final ImageView ivSwitchOrientation;

  @NonNull
  public final MultiWindowBottomToolbar multiWindowBottomToolbar;

  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final TabLayout tabGroup;

  private LayoutPlayMultiWindowPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitle,
      @NonNull FrameLayout flSnapshot, @NonNull FragmentContainerView fragmentContainerPtz,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackFullscreen, @NonNull ImageView ivPlayAdd,
      @NonNull ImageView ivSnapshot, @NonNull ImageView ivSwitchMode,
      @NonNull ImageView ivSwitchOrientation, @NonNull MultiWindowBottomToolbar multiWindowBottomToolbar,
      @NonNull PlayWindow playWindow, @NonNull TabLayout tabGroup) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.flSnapshot = flSnapshot;
    this.fragmentContainerPtz = fragmentContainerPtz;
    this.ivBack = ivBack;
    this.ivBackFullscreen = ivBackFullscreen;
    this.ivPlayAdd = ivPlayAdd;
    this.ivSnapshot = ivSnapshot;
    this.ivSwitchMode = ivSwitchMode;
    this.ivSwitchOrientation = ivSwitchOrientation;
    this.multiWindowBottomToolbar = multiWindowBottomToolbar;
    this.playWindow = playWindow;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayMultiWindowPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayMultiWindowPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent but still return the inflated root; with attach true, LayoutInflater would return the
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_play_multi_window_preview, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayMultiWindowPreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it names exactly the view that was not found.
    int id;
    // Any missing view breaks out of this labeled block to the error path below and skips the
    // constructor.
    missingId: {
      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, before
      // any lookup is tried.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_title;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth.
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_snapshot;
      FrameLayout flSnapshot = rootView.findViewById(id);
      if (flSnapshot == null) {
        break missingId;
      }

      id = R.id.fragment_container_ptz;
      FragmentContainerView fragmentContainerPtz = rootView.findViewById(id);
      if (fragmentContainerPtz == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_fullscreen;
      ImageView ivBackFullscreen = rootView.findViewById(id);
      if (ivBackFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play_add;
      ImageView ivPlayAdd = rootView.findViewById(id);
      if (ivPlayAdd == null) {
        break missingId;
      }

      id = R.id.iv_snapshot;
      ImageView ivSnapshot = rootView.findViewById(id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_switch_mode;
      ImageView ivSwitchMode = rootView.findViewById(id);
      if (ivSwitchMode == null) {
        break missingId;
      }

      id = R.id.iv_switch_orientation;
      ImageView ivSwitchOrientation = rootView.findViewById(id);
      if (ivSwitchOrientation == null) {
        break missingId;
      }

      id = R.id.multi_window_bottom_toolbar;
      MultiWindowBottomToolbar multiWindowBottomToolbar = rootView.findViewById(id);
      if (multiWindowBottomToolbar == null) {
        break missingId;
      }

      id = R.id.play_window;
      PlayWindow playWindow = rootView.findViewById(id);
      if (playWindow == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument here is non-null.
      return new LayoutPlayMultiWindowPreviewBinding((ConstraintLayout) rootView, clRoot, clTitle,
          flSnapshot, fragmentContainerPtz, ivBack, ivBackFullscreen, ivPlayAdd, ivSnapshot,
          ivSwitchMode, ivSwitchOrientation, multiWindowBottomToolbar, playWindow, tabGroup);
    }
    // Example: if fl_snapshot is absent, id still holds R.id.fl_snapshot when the break runs, and
    // getResourceName gives a package:id/fl_snapshot style name for the message; only the first
    // missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
