/*
 * Binds layout pop_edit_pic_dialog, the largest binding here: thirteen typed children under a
 * ConstraintLayout root. These include an EditText, a RoundImageView, a nested ConstraintLayout
 * and several image and text views. Both inflate overloads end in bind, which resolves the
 * children by ID in a fixed order. bind calls the private constructor only when every lookup
 * succeeds and otherwise throws for the first absent ID. After construction the object holds these
 * references and nothing else.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;

/**
 * Its fields are public and final, so they are set once, in the constructor, and callers read the
 * views directly.
 */
public final class PopEditPicDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivDeleteTip;

  @NonNull
  public final ImageView ivDormant;

  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final ConstraintLayout layoutDormantEdit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDormantDesc;

  @NonNull
  public final TextView tvDormantTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Fourteen arguments, which must stay in the same order as the call in bind. Several share a
   * type (ImageView, TextView, View), so swapping two of them would still compile but bind the
   * wrong views.
   */
  private PopEditPicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkView, @NonNull EditText etContent, @NonNull ImageView ivDeleteTip,
      @NonNull ImageView ivDormant, @NonNull RoundImageView ivPic,
      @NonNull ConstraintLayout layoutDormantEdit, @NonNull TextView tvCancel,
      @NonNull TextView tvDormantDesc, @NonNull TextView tvDormantTitle, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.etContent = etContent;
    this.ivDeleteTip = ivDeleteTip;
    this.ivDormant = ivDormant;
    this.ivPic = ivPic;
    this.layoutDormantEdit = layoutDormantEdit;
    this.tvCancel = tvCancel;
    this.tvDormantDesc = tvDormantDesc;
    this.tvDormantTitle = tvDormantTitle;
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
  public static PopEditPicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back detached, and its XML layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditPicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the result is the layout root and not the parent. The
    // explicit addView attaches it only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_edit_pic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditPicDialogBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in the order below. Each one writes id first, so a break reports
    // exactly the first absent child. For example, if iv_pic is missing, check_view through
    // iv_dormant have already passed and the error names iv_pic.
    missingId: {
      id = R.id.check_view;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.et_content;
      // Declared as EditText, so the view at et_content must be an EditText or a subclass, or the
      // assignment throws ClassCastException.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_delete_tip;
      ImageView ivDeleteTip = rootView.findViewById(id);
      if (ivDeleteTip == null) {
        break missingId;
      }

      id = R.id.iv_dormant;
      ImageView ivDormant = rootView.findViewById(id);
      if (ivDormant == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // Needs a RoundImageView at iv_pic; a plain ImageView under this ID would fail the
      // assignment instead of reaching the null check.
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_dormant_edit;
      // A ConstraintLayout nested below the root, separate from rootView.
      ConstraintLayout layoutDormantEdit = rootView.findViewById(id);
      if (layoutDormantEdit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dormant_desc;
      TextView tvDormantDesc = rootView.findViewById(id);
      if (tvDormantDesc == null) {
        break missingId;
      }

      id = R.id.tv_dormant_title;
      TextView tvDormantTitle = rootView.findViewById(id);
      if (tvDormantTitle == null) {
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

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException. The
      // arguments follow the constructor's parameter order exactly.
      return new PopEditPicDialogBinding((ConstraintLayout) rootView, checkView, etContent,
          ivDeleteTip, ivDormant, ivPic, layoutDormantEdit, tvCancel, tvDormantDesc, tvDormantTitle,
          tvSure, tvTitle, viewLine1, viewLine2);
    }
    // Only runs after a break. getResourceName turns the failing ID into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
