/*
 * Binds the item_sub_message layout to typed fields. inflate creates the tree and then calls bind.
 * bind resolves a checkbox, then treats the root itself as ctlRoot, then resolves a nav image, two
 * text views and a read-status view. Any view that cannot be found stops the binding with a
 * NullPointerException naming its id. The holder is immutable and belongs to the one tree it was
 * bound from.
 */
package com.ralrevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.message.R;

public final class ItemSubMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkAgreement;

  /**
   * The same instance as rootView, so getRoot() and ctlRoot always refer to one view.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTypeStr;

  @NonNull
  public final View viewReadStatus;

  private ItemSubMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkAgreement, @NonNull ConstraintLayout ctlRoot,
      @NonNull ImageView ivNav, @NonNull TextView tvMsgTime, @NonNull TextView tvMsgTypeStr,
      @NonNull View viewReadStatus) {
    this.rootView = rootView;
    this.checkAgreement = checkAgreement;
    this.ctlRoot = ctlRoot;
    this.ivNav = ivNav;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTypeStr = tvMsgTypeStr;
    this.viewReadStatus = viewReadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. A true attachToParent adds it through addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubMessageBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The checkbox is looked up before the root is cast. A missing check_agreement is therefore
      // reported even when the root has the wrong type.
      id = R.id.check_agreement;
      CheckBox checkAgreement = rootView.findViewById(id);
      if (checkAgreement == null) {
        break missingId;
      }

      // Placed after the first lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once check_agreement has been found.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      id = R.id.iv_nav;
      ImageView ivNav = rootView.findViewById(id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_type_str;
      TextView tvMsgTypeStr = rootView.findViewById(id);
      if (tvMsgTypeStr == null) {
        break missingId;
      }

      id = R.id.view_read_status;
      View viewReadStatus = rootView.findViewById(id);
      if (viewReadStatus == null) {
        break missingId;
      }

      // All five lookups have succeeded here. The root is cast again, giving the same object as
      // ctlRoot.
      return new ItemSubMessageBinding((ConstraintLayout) rootView, checkAgreement, ctlRoot, ivNav,
          tvMsgTime, tvMsgTypeStr, viewReadStatus);
    }
    // id is whichever lookup failed last. For example, with iv_nav absent, the message names
    // "package:id/iv_nav".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
