/*
 * Wraps the dialog_link_fail layout, the largest binding here, with eighteen required children:
 * text and image views plus nested LinearLayout, RelativeLayout and ConstraintLayout containers.
 * bind resolves them one by one in field order and throws on the first missing id, so the whole
 * tree must be present before any field can be used. The private constructor stores each child in
 * a final public field, and getRoot returns the outer ConstraintLayout.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

public final class DialogLinkFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyPassword;

  /**
   * Declared as TextView, so the view found under edit_password may be any TextView subclass. Code
   * that needs a narrower type must cast it itself.
   */
  @NonNull
  public final TextView editPassword;

  @NonNull
  public final TextView editWifi;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutClose;

  /**
   * layoutContent, layoutPassword, layoutTop and layoutWifi are descendants, not the root. If one
   * of these ids were also on the root, findViewById would return the root first, because it
   * checks itself before its children.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutPassword;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutWifi;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments must follow the declared order. Several share a type, so swapping two TextViews or
   * two ConstraintLayouts would still compile but would bind fields to the wrong views.
   */
  private DialogLinkFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView copyPassword, @NonNull TextView editPassword, @NonNull TextView editWifi,
      @NonNull ImageView imgPassword, @NonNull ImageView imgWifi, @NonNull ImageView ivClose,
      @NonNull ImageView ivPic, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutClose, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutPassword, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutWifi, @NonNull TextView tvCancel, @NonNull TextView tvClose,
      @NonNull TextView tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.copyPassword = copyPassword;
    this.editPassword = editPassword;
    this.editWifi = editWifi;
    this.imgPassword = imgPassword;
    this.imgWifi = imgWifi;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.layoutBottom = layoutBottom;
    this.layoutClose = layoutClose;
    this.layoutContent = layoutContent;
    this.layoutPassword = layoutPassword;
    this.layoutTop = layoutTop;
    this.layoutWifi = layoutWifi;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.dialog_link_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkFailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.copy_password;
      TextView copyPassword = rootView.findViewById(id);
      if (copyPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextView editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_wifi;
      TextView editWifi = rootView.findViewById(id);
      if (editWifi == null) {
        break missingId;
      }

      id = R.id.img_password;
      ImageView imgPassword = rootView.findViewById(id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.img_wifi;
      ImageView imgWifi = rootView.findViewById(id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // Searches the tree depth-first and returns the first match, so if layout_bottom appeared
      // twice, only the first one found is bound.
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_close;
      RelativeLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_password;
      ConstraintLayout layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      ConstraintLayout layoutWifi = rootView.findViewById(id);
      if (layoutWifi == null) {
        break missingId;
      }

      // tv_cancel and tv_content are the same app-wide ids that DeviceCommonDialogBinding uses.
      // The lookup is scoped only by rootView, so each binding gets the views of its own tree.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed, with the root cast done last.
      return new DialogLinkFailBinding((ConstraintLayout) rootView, copyPassword, editPassword,
          editWifi, imgPassword, imgWifi, ivClose, ivPic, layoutBottom, layoutClose, layoutContent,
          layoutPassword, layoutTop, layoutWifi, tvCancel, tvClose, tvContent, tvOk, tvTitle);
    }
    // If tv_ok is absent, the sixteen earlier lookups pass and id still holds R.id.tv_ok, so the
    // message ends with id/tv_ok and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
