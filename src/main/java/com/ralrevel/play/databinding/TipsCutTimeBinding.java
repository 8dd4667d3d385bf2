/*
 * Gives typed access to the tips_cut_time layout, a ConstraintLayout with two ImageViews and an
 * AppCompatTextView. Besides the inflate path, SmbCutEventPeriodTimeSelectBinding.bind calls bind
 * directly on the view found under tips_layout. That is how this layout appears as that screen's
 * tipsLayout field.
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

public final class TipsCutTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final AppCompatTextView tvTip;

  private TipsCutTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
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
  public static TipsCutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsCutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. A true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.tips_cut_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from SmbCutEventPeriodTimeSelectBinding.bind, rootView is the included tips view.
   * That view must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static TipsCutTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the latest lookup, so an early break leaves it pointing at the missing view, for
    // example R.id.iv_warn when only iv_delete is present.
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

      // Reached only after iv_delete, iv_warn and tv_tip were all found.
      return new TipsCutTimeBinding((ConstraintLayout) rootView, ivDelete, ivWarn, tvTip);
    }
    // The thrown message names the inner id, which identifies which part of the included block is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
