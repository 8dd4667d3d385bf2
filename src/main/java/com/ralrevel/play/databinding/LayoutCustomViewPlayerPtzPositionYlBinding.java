/*
 * Binds the ptz position yl layout: a ConstraintLayout root with eight arrow image views covering
 * four sides and four corners, four side image views and two PTZPositionView instances. It uses
 * the ten ids of the ptz position binding and adds iv_arrow_left_bottom, iv_arrow_left_top,
 * iv_arrow_right_bottom and iv_arrow_right_top, for fourteen in all. Either inflate method ends in
 * bind, which resolves the fourteen ids in the order listed there and throws for the first one
 * absent. A successful bind builds an instance whose fields never change.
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
import com.ralrevel.play.view.PTZPositionView;

public final class LayoutCustomViewPlayerPtzPositionYlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowBottom;

  @NonNull
  public final ImageView ivArrowLeft;

  /**
   * ivArrowLeftBottom, ivArrowLeftTop, ivArrowRightBottom and ivArrowRightTop are the corner
   * arrows that the ptz position binding does not have.
   */
  @NonNull
  public final ImageView ivArrowLeftBottom;

  @NonNull
  public final ImageView ivArrowLeftTop;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivArrowRightBottom;

  @NonNull
  public final ImageView ivArrowRightTop;

  @NonNull
  public final ImageView ivArrowTop;

  @NonNull
  public final ImageView ivSideBottom;

  @NonNull
  public final ImageView ivSideLeft;

  @NonNull
  public final ImageView ivSideRight;

  @NonNull
  public final ImageView ivSideTop;

  /**
   * The two PTZPositionView fields use the same id constants as the ptz position binding; which
   * views they name depends on the root that bind is given.
   */
  @NonNull
  public final PTZPositionView ptzPositionBottom;

  @NonNull
  public final PTZPositionView ptzPositionLeft;

  /**
   * Fourteen parameters, twelve of them ImageViews, in bind's lookup order; a misordered ImageView
   * argument compiles but lands in the wrong field.
   */
  private LayoutCustomViewPlayerPtzPositionYlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowBottom, @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowLeftBottom, @NonNull ImageView ivArrowLeftTop,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivArrowRightBottom,
      @NonNull ImageView ivArrowRightTop, @NonNull ImageView ivArrowTop,
      @NonNull ImageView ivSideBottom, @NonNull ImageView ivSideLeft,
      @NonNull ImageView ivSideRight, @NonNull ImageView ivSideTop,
      @NonNull PTZPositionView ptzPositionBottom, @NonNull PTZPositionView ptzPositionLeft) {
    this.rootView = rootView;
    this.ivArrowBottom = ivArrowBottom;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowLeftBottom = ivArrowLeftBottom;
    this.ivArrowLeftTop = ivArrowLeftTop;
    this.ivArrowRight = ivArrowRight;
    this.ivArrowRightBottom = ivArrowRightBottom;
    this.ivArrowRightTop = ivArrowRightTop;
    this.ivArrowTop = ivArrowTop;
    this.ivSideBottom = ivSideBottom;
    this.ivSideLeft = ivSideLeft;
    this.ivSideRight = ivSideRight;
    this.ivSideTop = ivSideTop;
    this.ptzPositionBottom = ptzPositionBottom;
    this.ptzPositionLeft = ptzPositionLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerPtzPositionYlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout parameters; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerPtzPositionYlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout parameters from it while
    // still returning the layout root for bind.
    View root = inflater.inflate(R.layout.layout_custom_view_player_ptz_position_yl, parent, false);
    // Requires a non-null parent when true; addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerPtzPositionYlBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // A layout lacking both iv_arrow_left_top and iv_side_top reports iv_arrow_left_top, because
    // the arrows are checked before the sides.
    missingId: {
      id = R.id.iv_arrow_bottom;
      ImageView ivArrowBottom = rootView.findViewById(id);
      if (ivArrowBottom == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = rootView.findViewById(id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left_bottom;
      ImageView ivArrowLeftBottom = rootView.findViewById(id);
      if (ivArrowLeftBottom == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left_top;
      ImageView ivArrowLeftTop = rootView.findViewById(id);
      if (ivArrowLeftTop == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right_bottom;
      ImageView ivArrowRightBottom = rootView.findViewById(id);
      if (ivArrowRightBottom == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right_top;
      ImageView ivArrowRightTop = rootView.findViewById(id);
      if (ivArrowRightTop == null) {
        break missingId;
      }

      id = R.id.iv_arrow_top;
      ImageView ivArrowTop = rootView.findViewById(id);
      if (ivArrowTop == null) {
        break missingId;
      }

      id = R.id.iv_side_bottom;
      ImageView ivSideBottom = rootView.findViewById(id);
      if (ivSideBottom == null) {
        break missingId;
      }

      id = R.id.iv_side_left;
      ImageView ivSideLeft = rootView.findViewById(id);
      if (ivSideLeft == null) {
        break missingId;
      }

      id = R.id.iv_side_right;
      ImageView ivSideRight = rootView.findViewById(id);
      if (ivSideRight == null) {
        break missingId;
      }

      id = R.id.iv_side_top;
      ImageView ivSideTop = rootView.findViewById(id);
      if (ivSideTop == null) {
        break missingId;
      }

      id = R.id.ptz_position_bottom;
      // If ptz_position_bottom exists but is not a PTZPositionView, this assignment throws
      // ClassCastException instead of the missing-view error.
      PTZPositionView ptzPositionBottom = rootView.findViewById(id);
      if (ptzPositionBottom == null) {
        break missingId;
      }

      id = R.id.ptz_position_left;
      PTZPositionView ptzPositionLeft = rootView.findViewById(id);
      if (ptzPositionLeft == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups returned views; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutCustomViewPlayerPtzPositionYlBinding((ConstraintLayout) rootView,
          ivArrowBottom, ivArrowLeft, ivArrowLeftBottom, ivArrowLeftTop, ivArrowRight,
          ivArrowRightBottom, ivArrowRightTop, ivArrowTop, ivSideBottom, ivSideLeft, ivSideRight,
          ivSideTop, ptzPositionBottom, ptzPositionLeft);
    }
    // getResourceName gives the id in its full package, type and entry form, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
