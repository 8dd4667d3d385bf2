/*
 * Binds the three children of the layout_board_tip layout, whose root is a LinearLayout, into
 * public final fields. inflate creates the tree, and bind checks that each child id exists before
 * the private constructor stores it. As a result, every field is non-null once an instance exists.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class LayoutBoardTipBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind's cast fails with ClassCastException if the view
   * passed in has another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatTextView actvBoardTip;

  @NonNull
  public final AppCompatTextView actvRenew;

  private LayoutBoardTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView acivClose, @NonNull AppCompatTextView actvBoardTip,
      @NonNull AppCompatTextView actvRenew) {
    this.rootView = rootView;
    this.acivClose = acivClose;
    this.actvBoardTip = actvBoardTip;
    this.actvRenew = actvRenew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while bind gets the
    // inflated root. Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_board_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardTipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.aciv_close;
      AppCompatImageView acivClose = rootView.findViewById(id);
      if (acivClose == null) {
        break missingId;
      }

      id = R.id.actv_board_tip;
      AppCompatTextView actvBoardTip = rootView.findViewById(id);
      if (actvBoardTip == null) {
        break missingId;
      }

      id = R.id.actv_renew;
      AppCompatTextView actvRenew = rootView.findViewById(id);
      if (actvRenew == null) {
        break missingId;
      }

      return new LayoutBoardTipBinding((LinearLayout) rootView, acivClose, actvBoardTip, actvRenew);
    }
    // Reached only through a break, when id holds the first unresolved id. getResourceName turns
    // that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
