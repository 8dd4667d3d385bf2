/*
 * Binds layout pop_common_dialog to nine typed child references plus its RoundRectConstraintLayout
 * root. The inflate overloads inflate the layout and forward to bind, and callers holding an
 * existing root call bind directly. bind checks every child in a fixed order and builds the object
 * only when all nine exist. Apart from those references the object keeps no state.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.ralrevel.widget.RoundRectConstraintLayout;

/**
 * getRoot is narrowed to RoundRectConstraintLayout, so callers get the root's own API without a
 * cast.
 */
public final class PopCommonDialogBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox accb;

  @NonNull
  public final LinearLayout llExtrasContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExtras;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private PopCommonDialogBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatCheckBox accb, @NonNull LinearLayout llExtrasContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvExtras,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.accb = accb;
    this.llExtrasContainer = llExtrasContainer;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvExtras = tvExtras;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose and applied afterwards with addView. Passing
    // true here would make LayoutInflater return the parent instead of the layout root, and bind
    // would then look at the wrong view. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup. For example, if
    // ll_extras_container is absent, the break happens with id still set to that ID, and the code
    // after the block reports it.
    missingId: {
      id = R.id.accb;
      AppCompatCheckBox accb = rootView.findViewById(id);
      if (accb == null) {
        break missingId;
      }

      id = R.id.ll_extras_container;
      LinearLayout llExtrasContainer = rootView.findViewById(id);
      if (llExtrasContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_extras;
      TextView tvExtras = rootView.findViewById(id);
      if (tvExtras == null) {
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

      // The root must really be a RoundRectConstraintLayout; a root of another type throws
      // ClassCastException here after all the child checks have passed.
      return new PopCommonDialogBinding((RoundRectConstraintLayout) rootView, accb,
          llExtrasContainer, tvCancel, tvContent, tvExtras, tvSure, tvTitle, viewLine1, viewLine2);
    }
    // Builds the message from the resource name of the failing ID, not its integer, then throws
    // NullPointerException. No binding exists after this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
