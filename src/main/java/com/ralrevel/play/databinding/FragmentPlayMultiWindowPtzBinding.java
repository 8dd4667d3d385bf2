/*
 * Binds the close button and the PTZRockerView of the fragment_play_multi_window_ptz layout to
 * final fields. The inflate overloads build the tree and delegate to bind, which resolves both ids
 * in order. A missing view ends in a NullPointerException that names its resource.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.ralrevel.play.view.PTZRockerView;

public final class FragmentPlayMultiWindowPtzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final PTZRockerView rockerView;

  private FragmentPlayMultiWindowPtzBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull PTZRockerView rockerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rockerView = rockerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayMultiWindowPtzBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayMultiWindowPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params while leaving the add to
    // the explicit step below.
    View root = inflater.inflate(R.layout.fragment_play_multi_window_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayMultiWindowPtzBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // bind checks only ids and view types, so it accepts any ConstraintLayout tree that holds
      // btn_close and rocker_view of these types, not just one inflated from this layout.
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rocker_view;
      PTZRockerView rockerView = rootView.findViewById(id);
      if (rockerView == null) {
        break missingId;
      }

      return new FragmentPlayMultiWindowPtzBinding((ConstraintLayout) rootView, btnClose,
          rockerView);
    }
    // id holds whichever lookup failed last, which is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
