/*
 * Binds view_password_strength: a ConstraintLayout root with two AppCompatTextViews and three
 * plain Views, held in final fields. inflate creates the tree and hands it to bind. bind finds the
 * five children in order and returns the holder, or throws for the first absent one.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class ViewPasswordStrengthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPswTitle;

  @NonNull
  public final AppCompatTextView tvPswValue;

  /**
   * Typed as plain View, so any view class at v_left satisfies the lookup; the same holds for
   * vMiddle and vRight.
   */
  @NonNull
  public final View vLeft;

  @NonNull
  public final View vMiddle;

  @NonNull
  public final View vRight;

  private ViewPasswordStrengthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPswTitle, @NonNull AppCompatTextView tvPswValue,
      @NonNull View vLeft, @NonNull View vMiddle, @NonNull View vRight) {
    this.rootView = rootView;
    this.tvPswTitle = tvPswTitle;
    this.tvPswValue = tvPswValue;
    this.vLeft = vLeft;
    this.vMiddle = vMiddle;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the attach happens below; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_password_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordStrengthBinding bind(@NonNull View rootView) {
    int id;
    // Order is tv_psw_title, tv_psw_value, v_left, v_middle, v_right, and the first null result
    // breaks out with id still set to that view's id. For example, a tree without v_middle yields
    // a message naming v_middle, and v_right is never searched.
    missingId: {
      id = R.id.tv_psw_title;
      AppCompatTextView tvPswTitle = rootView.findViewById(id);
      if (tvPswTitle == null) {
        break missingId;
      }

      id = R.id.tv_psw_value;
      AppCompatTextView tvPswValue = rootView.findViewById(id);
      if (tvPswValue == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = rootView.findViewById(id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_middle;
      View vMiddle = rootView.findViewById(id);
      if (vMiddle == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = rootView.findViewById(id);
      if (vRight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewPasswordStrengthBinding((ConstraintLayout) rootView, tvPswTitle, tvPswValue,
          vLeft, vMiddle, vRight);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
