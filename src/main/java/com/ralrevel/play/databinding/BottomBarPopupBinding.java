/*
 * Wraps the bottom_bar_popup layout, whose root must be a ConstraintLayout, and exposes its two
 * required children as typed final fields. inflate inflates the layout, optionally attaches it to
 * a parent and then calls bind, which either returns the binding or throws a NullPointerException
 * naming the first missing id.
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

public final class BottomBarPopupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivBottom;

  public final AppCompatTextView tvMsg;

  private BottomBarPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBottom, @NonNull AppCompatTextView tvMsg) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_bar_popup, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bottom;
      AppCompatImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only if both lookups succeed. The root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new BottomBarPopupBinding((ConstraintLayout) rootView, ivBottom, tvMsg);
    }
    // id still holds the lookup that failed: iv_bottom if both views are missing, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
