/*
 * Gives typed access to the tips_cruise_limit layout, a ConstraintLayout holding two ImageViews
 * and an AppCompatTextView. It exposes the same three field names and types as TipsCutTimeBinding
 * and TipsEventSelectTimeBinding, but reads its own layout resource. Both inflate methods end in
 * bind, which either returns a fully populated binding or throws naming the first missing id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class TipsCruiseLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final AppCompatTextView tvTip;

  private TipsCruiseLimitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivWarn, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivWarn = ivWarn;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsCruiseLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsCruiseLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.tips_cruise_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException. The
   * three children are checked in the order iv_delete, iv_warn, tv_tip.
   */
  @NonNull
  public static TipsCruiseLimitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return, carrying the failing id in id.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new TipsCruiseLimitBinding((ConstraintLayout) rootView, ivDelete, ivWarn, tvTip);
    }
    // Converts the failing numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
