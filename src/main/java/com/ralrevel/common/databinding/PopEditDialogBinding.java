/*
 * Binds layout pop_edit_dialog: a ClearPasswordEditTextV1 input, a hint text, cancel, sure and
 * title texts, and two plain views under a ConstraintLayout root. The inflate overloads inflate
 * and then call bind, which finds all seven children by ID before calling the private constructor.
 * The object keeps only these references.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.galtedex.core.ui.widget.ClearPasswordEditTextV1;

public final class PopEditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ClearPasswordEditTextV1, so the view found at et_content must be that class or a
   * subclass; another type fails the assignment in bind.
   */
  @NonNull
  public final ClearPasswordEditTextV1 etContent;

  @NonNull
  public final TextView hintTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private PopEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearPasswordEditTextV1 etContent, @NonNull TextView hintTip,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.hintTip = hintTip;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets the layout root, then attaches with
    // addView only on request. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // The block checks each child in turn. A break leaves id on the first missing one, so at most
    // one missing view is reported per call.
    missingId: {
      id = R.id.et_content;
      // The lookup result is assigned to the declared ClearPasswordEditTextV1 type, so a view of
      // another class under this ID throws ClassCastException instead of the missing-view error.
      ClearPasswordEditTextV1 etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.hint_tip;
      TextView hintTip = rootView.findViewById(id);
      if (hintTip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Only this line returns a binding, and every
      // argument has passed its null check.
      return new PopEditDialogBinding((ConstraintLayout) rootView, etContent, hintTip, tvCancel,
          tvSure, tvTitle, viewLine1, viewLine2);
    }
    // Builds the message from the failing ID's resource name and throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
