/*
 * Binds layout_ptz, which contains a rocker view and a zoom view under a ConstraintLayout root.
 * inflate builds the tree and calls bind. bind aliases the root as clLiveFunctionRoot, looks up
 * the two children, and throws NullPointerException naming the first id absent. The holder's
 * fields are final and set once in the private constructor.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.view.PTZRockerView;
import com.galtedex.core.ui.ptzview.ZoomView;
import com.galtedex.player.R;

public final class LayoutPtzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLiveFunctionRoot;

  @NonNull
  public final PTZRockerView rockerView;

  @NonNull
  public final ZoomView zoomView;

  private LayoutPtzBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveFunctionRoot, @NonNull PTZRockerView rockerView,
      @NonNull ZoomView zoomView) {
    this.rootView = rootView;
    this.clLiveFunctionRoot = clLiveFunctionRoot;
    this.rockerView = rockerView;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching. With attachToParent true the caller must pass a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPtzBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any id is assigned. Every break comes after an assignment, so id
      // is set whenever the message is built.
      ConstraintLayout clLiveFunctionRoot = (ConstraintLayout) rootView;

      // rocker_view is checked before zoom_view, so if both are absent only rocker_view is named.
      id = R.id.rocker_view;
      PTZRockerView rockerView = rootView.findViewById(id);
      if (rockerView == null) {
        break missingId;
      }

      id = R.id.zoom_view;
      ZoomView zoomView = rootView.findViewById(id);
      if (zoomView == null) {
        break missingId;
      }

      return new LayoutPtzBinding((ConstraintLayout) rootView, clLiveFunctionRoot, rockerView,
          zoomView);
    }
    // getResourceName needs the id to belong to these resources. Otherwise it throws
    // Resources.NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
