/*
 * Binds common_alert_dialog_layout: a LinearLayout root with title and message TextViews, cancel
 * and confirm TextViews, two plain Views and a RelativeLayout. The root is exposed twice, through
 * getRoot and as alertDialogRoot, and both are the same object. inflate creates the tree and
 * passes it to bind. bind resolves the seven children by id in order and throws on the first one
 * missing, so a constructed binding never holds a null field.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class CommonAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout alertDialogRoot;

  @NonNull
  public final TextView commonAlertdialogCancel;

  @NonNull
  public final TextView commonAlertdialogConfirm;

  @NonNull
  public final View commonAlertdialogLine;

  @NonNull
  public final View commonAlertdialogLineHorizontal;

  @NonNull
  public final TextView commonAlertdialogMsg;

  @NonNull
  public final RelativeLayout commonAlertdialogNoramlMode;

  @NonNull
  public final TextView commonAlertdialogTitle;

  private CommonAlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertDialogRoot, @NonNull TextView commonAlertdialogCancel,
      @NonNull TextView commonAlertdialogConfirm, @NonNull View commonAlertdialogLine,
      @NonNull View commonAlertdialogLineHorizontal, @NonNull TextView commonAlertdialogMsg,
      @NonNull RelativeLayout commonAlertdialogNoramlMode, @NonNull TextView commonAlertdialogTitle) {
    this.rootView = rootView;
    this.alertDialogRoot = alertDialogRoot;
    this.commonAlertdialogCancel = commonAlertdialogCancel;
    this.commonAlertdialogConfirm = commonAlertdialogConfirm;
    this.commonAlertdialogLine = commonAlertdialogLine;
    this.commonAlertdialogLineHorizontal = commonAlertdialogLineHorizontal;
    this.commonAlertdialogMsg = commonAlertdialogMsg;
    this.commonAlertdialogNoramlMode = commonAlertdialogNoramlMode;
    this.commonAlertdialogTitle = commonAlertdialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params from parent. addView below
    // attaches it only when requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.common_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself becomes alertDialogRoot, so no lookup can fail for it. The cast throws
      // ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout alertDialogRoot = (LinearLayout) rootView;
      // Lookups run in this fixed order and id tracks the current one. For a tree lacking both the
      // msg and title views, the break at the msg check leaves id at common_alertdialog_msg, and
      // that name is reported.
      id = R.id.common_alertdialog_cancel;
      TextView commonAlertdialogCancel = rootView.findViewById(id);
      if (commonAlertdialogCancel == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_confirm;
      TextView commonAlertdialogConfirm = rootView.findViewById(id);
      if (commonAlertdialogConfirm == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_line;
      // Declared as a plain View, so any view class with this id is accepted.
      View commonAlertdialogLine = rootView.findViewById(id);
      if (commonAlertdialogLine == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_line_horizontal;
      View commonAlertdialogLineHorizontal = rootView.findViewById(id);
      if (commonAlertdialogLineHorizontal == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_msg;
      TextView commonAlertdialogMsg = rootView.findViewById(id);
      if (commonAlertdialogMsg == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_noraml_mode;
      RelativeLayout commonAlertdialogNoramlMode = rootView.findViewById(id);
      if (commonAlertdialogNoramlMode == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_title;
      TextView commonAlertdialogTitle = rootView.findViewById(id);
      if (commonAlertdialogTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it already passed the same cast above.
      return new CommonAlertDialogLayoutBinding((LinearLayout) rootView, alertDialogRoot,
          commonAlertdialogCancel, commonAlertdialogConfirm, commonAlertdialogLine,
          commonAlertdialogLineHorizontal, commonAlertdialogMsg, commonAlertdialogNoramlMode,
          commonAlertdialogTitle);
    }
    // getResourceName expands id to its package:type/entry name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
