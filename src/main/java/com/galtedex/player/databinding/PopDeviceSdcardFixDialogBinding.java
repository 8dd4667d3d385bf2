/*
 * Binds the pop_device_sdcard_fix_dialog layout, rooted in a ConstraintLayout, to eight typed
 * child references: a checkbox, two plain View dividers, an inner ConstraintLayout and four text
 * views. inflate builds the tree from that layout and passes it to bind. bind resolves every child
 * by id in a fixed order and constructs the binding only when all eight are found. The instance
 * holds nothing beyond these final references, all taken once at bind time.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PopDeviceSdcardFixDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbNever;

  @NonNull
  public final View dvLine;

  @NonNull
  public final View dvLine1;

  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private PopDeviceSdcardFixDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbNever, @NonNull View dvLine, @NonNull View dvLine1,
      @NonNull ConstraintLayout layoutDialog, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbNever = cbNever;
    this.dvLine = dvLine;
    this.dvLine1 = dvLine1;
    this.layoutDialog = layoutDialog;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeviceSdcardFixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root gets no layout
    // params from a parent and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceSdcardFixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_device_sdcard_fix_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeviceSdcardFixDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so if several ids are absent only the
      // first in this sequence is reported.
      id = R.id.cb_never;
      AppCompatCheckBox cbNever = rootView.findViewById(id);
      if (cbNever == null) {
        break missingId;
      }

      id = R.id.dv_line;
      View dvLine = rootView.findViewById(id);
      if (dvLine == null) {
        break missingId;
      }

      id = R.id.dv_line1;
      View dvLine1 = rootView.findViewById(id);
      if (dvLine1 == null) {
        break missingId;
      }

      id = R.id.layout_dialog;
      ConstraintLayout layoutDialog = rootView.findViewById(id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout; a view of another type throws
      // ClassCastException here even when every child was found.
      return new PopDeviceSdcardFixDialogBinding((ConstraintLayout) rootView, cbNever, dvLine,
          dvLine1, layoutDialog, tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // getResourceName turns the failing int id into its package:type/entry name, so a missing
    // tv_confirm is reported by name even though tv_cancel before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
