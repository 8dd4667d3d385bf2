/*
 * Binds the fragment_zoom_focus layout to typed fields: a back image, a title, a UsableSeekbar,
 * two UsableView zoom controls and two ConstraintLayouts. bind first takes the root itself as
 * clLiveFunctionRoot. It then looks up the six child ids in order and either builds the binding or
 * throws a NullPointerException naming the first missing one. The inflate methods only produce a
 * root view and hand it to bind.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;
import com.galtedex.player.utils.UsableSeekbar;
import com.galtedex.player.utils.UsableView;

public final class FragmentZoomFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root view, not a separate child, because bind passes the cast
   * root for both.
   */
  @NonNull
  public final ConstraintLayout clLiveFunctionRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UsableSeekbar seekbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up by vp_content and typed as ConstraintLayout, so the layout must declare that view as
   * one.
   */
  @NonNull
  public final ConstraintLayout vpContent;

  @NonNull
  public final UsableView zoomPlus;

  @NonNull
  public final UsableView zoomReduce;

  private FragmentZoomFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveFunctionRoot, @NonNull ImageView ivBack,
      @NonNull UsableSeekbar seekbar, @NonNull TextView tvTitle, @NonNull ConstraintLayout vpContent,
      @NonNull UsableView zoomPlus, @NonNull UsableView zoomReduce) {
    this.rootView = rootView;
    this.clLiveFunctionRoot = clLiveFunctionRoot;
    this.ivBack = ivBack;
    this.seekbar = seekbar;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
    this.zoomPlus = zoomPlus;
    this.zoomReduce = zoomReduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoomFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoomFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zoom_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoomFocusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException here, before any missing child could be reported.
      ConstraintLayout clLiveFunctionRoot = (ConstraintLayout) rootView;
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.seekbar;
      UsableSeekbar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ConstraintLayout vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      id = R.id.zoom_plus;
      UsableView zoomPlus = rootView.findViewById(id);
      if (zoomPlus == null) {
        break missingId;
      }

      id = R.id.zoom_reduce;
      UsableView zoomReduce = rootView.findViewById(id);
      if (zoomReduce == null) {
        break missingId;
      }

      // rootView and clLiveFunctionRoot are the same reference; the cast is repeated to match the
      // constructor's parameter type.
      return new FragmentZoomFocusBinding((ConstraintLayout) rootView, clLiveFunctionRoot, ivBack,
          seekbar, tvTitle, vpContent, zoomPlus, zoomReduce);
    }
    // Reached only after a break, with id naming the failing child; the root itself needs no id
    // check because it is used directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
