/*
 * Binds the fragment_zoom_focus_play layout: a ConstraintLayout root with an ImageView, a
 * TextView, a UsableFocusSeekbar, a ConstraintLayout container and two UsableFocusView controls.
 * The inflate overloads produce the tree and call bind, which takes the root itself as
 * clLiveFunctionRoot and finds the other six views by id in order. As a result, rootView and
 * clLiveFunctionRoot refer to the same view.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.play2.view.UsableFocusSeekbar;
import com.galtedex.play2.view.UsableFocusView;

public final class FragmentZoomFocusPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root without a lookup, so it is never reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout clLiveFunctionRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UsableFocusSeekbar seekbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed ConstraintLayout, so a view with id vp_content of another type makes the lookup in bind
   * throw a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout vpContent;

  @NonNull
  public final UsableFocusView zoomPlusPlay;

  @NonNull
  public final UsableFocusView zoomReduce;

  private FragmentZoomFocusPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveFunctionRoot, @NonNull ImageView ivBack,
      @NonNull UsableFocusSeekbar seekbar, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vpContent, @NonNull UsableFocusView zoomPlusPlay,
      @NonNull UsableFocusView zoomReduce) {
    this.rootView = rootView;
    this.clLiveFunctionRoot = clLiveFunctionRoot;
    this.ivBack = ivBack;
    this.seekbar = seekbar;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
    this.zoomPlusPlay = zoomPlusPlay;
    this.zoomReduce = zoomReduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoomFocusPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoomFocusPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zoom_focus_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoomFocusPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException even when every child exists.
      ConstraintLayout clLiveFunctionRoot = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Lookups run iv_back, seekbar, tv_title, vp_content, zoom_plus_play, zoom_reduce; for
      // example, with only zoom_reduce absent, the other five are found first and the message
      // names zoom_reduce.
      id = R.id.seekbar;
      UsableFocusSeekbar seekbar = rootView.findViewById(id);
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

      id = R.id.zoom_plus_play;
      UsableFocusView zoomPlusPlay = rootView.findViewById(id);
      if (zoomPlusPlay == null) {
        break missingId;
      }

      id = R.id.zoom_reduce;
      UsableFocusView zoomReduce = rootView.findViewById(id);
      if (zoomReduce == null) {
        break missingId;
      }

      return new FragmentZoomFocusPlayBinding((ConstraintLayout) rootView, clLiveFunctionRoot,
          ivBack, seekbar, tvTitle, vpContent, zoomPlusPlay, zoomReduce);
    }
    // getResourceName turns the saved numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
