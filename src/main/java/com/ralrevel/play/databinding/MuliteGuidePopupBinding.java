/*
 * Binds the root of the mulite_guide_popup layout and its two child views, ivMulite and tvMsg, to
 * typed fields. Either inflate overload inflates the layout and passes its root to bind. bind
 * searches for the two IDs in order, throws a NullPointerException naming the first one it cannot
 * find, and otherwise returns a binding built by the private constructor.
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

public final class MuliteGuidePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMulite;

  @NonNull
  public final AppCompatTextView tvMsg;

  private MuliteGuidePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMulite, @NonNull AppCompatTextView tvMsg) {
    this.rootView = rootView;
    this.ivMulite = ivMulite;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuliteGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuliteGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens below through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mulite_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuliteGuidePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // absent view.
    missingId: {
      id = R.id.iv_mulite;
      AppCompatImageView ivMulite = rootView.findViewById(id);
      if (ivMulite == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new MuliteGuidePopupBinding((ConstraintLayout) rootView, ivMulite, tvMsg);
    }
    // Example: if iv_mulite is absent, the block is left at the first check and the message names
    // iv_mulite, even if tv_msg is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
