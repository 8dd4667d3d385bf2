/*
 * Binds the guide_player_popup layout, a ConstraintLayout root holding two AppCompatImageViews
 * (ivScal, ivScroll) and two AppCompatTextViews (tvScal, tvScroll). The inflate overloads build
 * the tree and hand its root to bind, which requires all four views and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class GuidePlayerPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivScal;

  @NonNull
  public final AppCompatImageView ivScroll;

  @NonNull
  public final AppCompatTextView tvScal;

  @NonNull
  public final AppCompatTextView tvScroll;

  private GuidePlayerPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivScal, @NonNull AppCompatImageView ivScroll,
      @NonNull AppCompatTextView tvScal, @NonNull AppCompatTextView tvScroll) {
    this.rootView = rootView;
    this.ivScal = ivScal;
    this.ivScroll = ivScroll;
    this.tvScal = tvScal;
    this.tvScroll = tvScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePlayerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePlayerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the layout root for bind; with attachToParent true, the
    // root is added to parent right after.
    View root = inflater.inflate(R.layout.guide_player_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePlayerPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in the order iv_scal, iv_scroll, tv_scal, tv_scroll, which decides which id the
      // error reports when several are absent.
      id = R.id.iv_scal;
      AppCompatImageView ivScal = rootView.findViewById(id);
      if (ivScal == null) {
        break missingId;
      }

      id = R.id.iv_scroll;
      AppCompatImageView ivScroll = rootView.findViewById(id);
      if (ivScroll == null) {
        break missingId;
      }

      id = R.id.tv_scal;
      AppCompatTextView tvScal = rootView.findViewById(id);
      if (tvScal == null) {
        break missingId;
      }

      id = R.id.tv_scroll;
      AppCompatTextView tvScroll = rootView.findViewById(id);
      if (tvScroll == null) {
        break missingId;
      }

      // The root cast comes last, after all four lookups succeed, and fails with a
      // ClassCastException if the top view is not a ConstraintLayout.
      return new GuidePlayerPopupBinding((ConstraintLayout) rootView, ivScal, ivScroll, tvScal,
          tvScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
