/*
 * Binds the ptz layout: a FrameLayout root holding a ConstraintLayout container and four direction
 * image views for down, left, right and up. Either inflate method inflates the layout and passes
 * its root to bind. bind resolves the five ids in the order shown and throws on the first one that
 * is missing, and the fields then stay fixed for the life of the instance.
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
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerPtzBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView directionDown;

  @NonNull
  public final ImageView directionLeft;

  @NonNull
  public final ImageView directionRight;

  @NonNull
  public final ImageView directionUp;

  /**
   * Here ll_root resolves to a ConstraintLayout, while the no-record binding types the same id as
   * a LinearLayout; each field's type follows its own layout.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  private LayoutCustomViewPlayerPtzBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView directionDown, @NonNull ImageView directionLeft,
      @NonNull ImageView directionRight, @NonNull ImageView directionUp,
      @NonNull ConstraintLayout llRoot) {
    this.rootView = rootView;
    this.directionDown = directionDown;
    this.directionLeft = directionLeft;
    this.directionRight = directionRight;
    this.directionUp = directionUp;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerPtzBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout parameters for the root, so
    // the caller supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_view_player_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerPtzBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The four direction views are checked before the container, so a layout missing both
    // direction_down and ll_root reports direction_down.
    missingId: {
      id = R.id.direction_down;
      ImageView directionDown = rootView.findViewById(id);
      if (directionDown == null) {
        break missingId;
      }

      id = R.id.direction_left;
      ImageView directionLeft = rootView.findViewById(id);
      if (directionLeft == null) {
        break missingId;
      }

      id = R.id.direction_right;
      ImageView directionRight = rootView.findViewById(id);
      if (directionRight == null) {
        break missingId;
      }

      id = R.id.direction_up;
      ImageView directionUp = rootView.findViewById(id);
      if (directionUp == null) {
        break missingId;
      }

      id = R.id.ll_root;
      ConstraintLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new LayoutCustomViewPlayerPtzBinding((FrameLayout) rootView, directionDown,
          directionLeft, directionRight, directionUp, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix to the full resource name of the first id that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
