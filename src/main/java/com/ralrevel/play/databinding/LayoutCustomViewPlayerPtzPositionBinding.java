/*
 * Binds the ptz position layout under a ConstraintLayout root: four arrow image views, four side
 * image views, and two PTZPositionView instances for bottom and left. Callers get an instance from
 * bind, either directly or through an inflate method. bind walks ten ids in a fixed order, arrows
 * first, then sides, then the two position views, and stops at the first one absent. Every field
 * is public final and set once in the constructor, so callers read the views directly and never
 * see a null.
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

public final class LayoutCustomViewPlayerPtzPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowBottom;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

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
   * PTZPositionView comes from the app's own view package; this binding exposes only bottom and
   * left instances of it.
   */
  @NonNull
  public final PTZPositionView ptzPositionBottom;

  @NonNull
  public final PTZPositionView ptzPositionLeft;

  /**
   * Takes the ten views in the same order bind finds them; swapping two ImageView arguments would
   * still compile but would assign them to the wrong fields.
   */
  private LayoutCustomViewPlayerPtzPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowBottom, @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivArrowTop,
      @NonNull ImageView ivSideBottom, @NonNull ImageView ivSideLeft,
      @NonNull ImageView ivSideRight, @NonNull ImageView ivSideTop,
      @NonNull PTZPositionView ptzPositionBottom, @NonNull PTZPositionView ptzPositionLeft) {
    this.rootView = rootView;
    this.ivArrowBottom = ivArrowBottom;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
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

  /**
   * Inflates detached, so the caller must add getRoot to a container before it shows.
   */
  @NonNull
  public static LayoutCustomViewPlayerPtzPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerPtzPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of the parent, and the root is
    // the view bind needs.
    View root = inflater.inflate(R.layout.layout_custom_view_player_ptz_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerPtzPositionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Because id is reassigned before each lookup, a break leaves it at the failing view; a layout
    // lacking iv_side_left and ptz_position_left reports iv_side_left, the earlier of the two.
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

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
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
      // A view with this id that is not a PTZPositionView throws ClassCastException on this
      // assignment, not the missing-view error.
      PTZPositionView ptzPositionBottom = rootView.findViewById(id);
      if (ptzPositionBottom == null) {
        break missingId;
      }

      id = R.id.ptz_position_left;
      PTZPositionView ptzPositionLeft = rootView.findViewById(id);
      if (ptzPositionLeft == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must be a ConstraintLayout for this cast.
      return new LayoutCustomViewPlayerPtzPositionBinding((ConstraintLayout) rootView,
          ivArrowBottom, ivArrowLeft, ivArrowRight, ivArrowTop, ivSideBottom, ivSideLeft,
          ivSideRight, ivSideTop, ptzPositionBottom, ptzPositionLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
