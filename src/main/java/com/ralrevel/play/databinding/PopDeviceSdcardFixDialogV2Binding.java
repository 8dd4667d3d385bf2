/*
 * Binds the pop_device_sdcard_fix_dialog_v2 layout to eight typed fields: an AppCompatCheckBox,
 * two plain Views, a ConstraintLayout, three AppCompatTextViews and a TextView. inflate creates
 * the view tree and hands its root to bind. bind checks the ids one after another and throws on
 * the first missing one, so a binding is returned only when all eight were found. dvLine and
 * dvLine1 are typed as View, so any view class carrying those ids satisfies the lookup.
 */
package com.ralrevel.play.databinding;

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

import com.ralrevel.play.R;

public final class PopDeviceSdcardFixDialogV2Binding implements ViewBinding {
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

  private PopDeviceSdcardFixDialogV2Binding(@NonNull ConstraintLayout rootView,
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
  public static PopDeviceSdcardFixDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceSdcardFixDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_device_sdcard_fix_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeviceSdcardFixDialogV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order runs cb_never first and tv_title last; if cb_never and tv_title are both
      // absent, the message names cb_never.
      id = R.id.cb_never;
      AppCompatCheckBox cbNever = rootView.findViewById(id);
      if (cbNever == null) {
        break missingId;
      }

      id = R.id.dv_line;
      // Declared as plain View, so only a null result fails here; the class of the found view does
      // not matter.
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
      // Typed as TextView rather than AppCompatTextView, so a plain TextView passes here, while
      // the three lookups above throw ClassCastException on the assignment if their view is not an
      // AppCompatTextView.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PopDeviceSdcardFixDialogV2Binding((ConstraintLayout) rootView, cbNever, dvLine,
          dvLine1, layoutDialog, tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // Resolves the int id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
