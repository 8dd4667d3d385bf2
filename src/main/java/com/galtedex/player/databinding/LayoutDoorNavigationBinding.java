/*
 * Wraps the layout_door_navigation layout, exposing four mode containers, an enter image, three
 * ivWarn image views, three line views and a text view as fields next to the root. Both inflate
 * overloads inflate the layout and pass it to bind, and bind can also be called on an already
 * inflated view. bind finds all twelve ids under the root in a fixed order and creates the binding
 * only if none is missing; the first absent id is named in the thrown exception.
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

public final class LayoutDoorNavigationBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to the root, since every public field comes from a
   * lookup by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four mode containers are separate lookups, and each one can fail bind on its own.
   */
  @NonNull
  public final ConstraintLayout clCloseMode;

  @NonNull
  public final ConstraintLayout clNormalMode;

  @NonNull
  public final ConstraintLayout clNotClick;

  @NonNull
  public final ConstraintLayout clOpenMode;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final ImageView ivWarn1;

  @NonNull
  public final ImageView ivWarn2;

  /**
   * line, line1 and line2 are plain View fields, so any view type with these ids is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvWeekPlan;

  private LayoutDoorNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCloseMode, @NonNull ConstraintLayout clNormalMode,
      @NonNull ConstraintLayout clNotClick, @NonNull ConstraintLayout clOpenMode,
      @NonNull ImageView ivEnter, @NonNull ImageView ivWarn, @NonNull ImageView ivWarn1,
      @NonNull ImageView ivWarn2, @NonNull View line, @NonNull View line1, @NonNull View line2,
      @NonNull TextView tvWeekPlan) {
    this.rootView = rootView;
    this.clCloseMode = clCloseMode;
    this.clNormalMode = clNormalMode;
    this.clNotClick = clNotClick;
    this.clOpenMode = clOpenMode;
    this.ivEnter = ivEnter;
    this.ivWarn = ivWarn;
    this.ivWarn1 = ivWarn1;
    this.ivWarn2 = ivWarn2;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.tvWeekPlan = tvWeekPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoorNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout parameters during inflation; when attachToParent is true
   * the view is added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static LayoutDoorNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_door_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and each found view must match the type of its field, or a
   * cast throws ClassCastException.
   */
  @NonNull
  public static LayoutDoorNavigationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // The search follows declaration order and stops at the first null. With line1 absent, the
    // nine lookups before it succeed, and the exception names line1 even if tv_week_plan is
    // missing too.
    missingId: {
      id = R.id.cl_close_mode;
      ConstraintLayout clCloseMode = (ConstraintLayout) rootView.findViewById(id);
      if (clCloseMode == null) {
        break missingId;
      }

      id = R.id.cl_normal_mode;
      ConstraintLayout clNormalMode = (ConstraintLayout) rootView.findViewById(id);
      if (clNormalMode == null) {
        break missingId;
      }

      id = R.id.cl_not_click;
      ConstraintLayout clNotClick = (ConstraintLayout) rootView.findViewById(id);
      if (clNotClick == null) {
        break missingId;
      }

      id = R.id.cl_open_mode;
      ConstraintLayout clOpenMode = (ConstraintLayout) rootView.findViewById(id);
      if (clOpenMode == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = (ImageView) rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = (ImageView) rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.iv_warn1;
      ImageView ivWarn1 = (ImageView) rootView.findViewById(id);
      if (ivWarn1 == null) {
        break missingId;
      }

      id = R.id.iv_warn2;
      ImageView ivWarn2 = (ImageView) rootView.findViewById(id);
      if (ivWarn2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_week_plan;
      TextView tvWeekPlan = (TextView) rootView.findViewById(id);
      if (tvWeekPlan == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new LayoutDoorNavigationBinding((ConstraintLayout) rootView, clCloseMode, clNormalMode,
          clNotClick, clOpenMode, ivEnter, ivWarn, ivWarn1, ivWarn2, line, line1, line2, tvWeekPlan);
    }
    // id holds the failed lookup, turned here into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
