/*
 * Binds the pop_msg_edit layout to eight typed fields: a ConstraintLayout, two CheckedTextViews, a
 * MyLoadRefreshLayout, a RecyclerView and three TextViews, all under a ConstraintLayout root.
 * inflate builds the layout and passes its root to bind. bind searches for each id in a fixed
 * order and returns a binding only when all are present; otherwise it throws NullPointerException
 * naming the first id it could not find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;

public final class PopMsgEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * ctvAll and ctvThis are typed as CheckedTextView, so the views behind cl_all and ctv_this must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckedTextView ctvAll;

  @NonNull
  public final CheckedTextView ctvThis;

  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView rcvMessage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsgDelete;

  @NonNull
  public final TextView tvMsgRead;

  private PopMsgEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull CheckedTextView ctvAll,
      @NonNull CheckedTextView ctvThis, @NonNull MyLoadRefreshLayout lryLayout,
      @NonNull RecyclerView rcvMessage, @NonNull TextView tvConfirm,
      @NonNull TextView tvMsgDelete, @NonNull TextView tvMsgRead) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ctvAll = ctvAll;
    this.ctvThis = ctvThis;
    this.lryLayout = lryLayout;
    this.rcvMessage = rcvMessage;
    this.tvConfirm = tvConfirm;
    this.tvMsgDelete = tvMsgDelete;
    this.tvMsgRead = tvMsgRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMsgEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMsgEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by addView, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_msg_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMsgEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is cl_bottom first and tv_msg_read last; with ctv_this and tv_confirm both
      // absent, the message names ctv_this.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ctv_all;
      CheckedTextView ctvAll = rootView.findViewById(id);
      if (ctvAll == null) {
        break missingId;
      }

      id = R.id.ctv_this;
      CheckedTextView ctvThis = rootView.findViewById(id);
      if (ctvThis == null) {
        break missingId;
      }

      id = R.id.lry_layout;
      // The found view is assigned to MyLoadRefreshLayout, so a view of another class under
      // lry_layout throws ClassCastException here rather than the missing-id exception.
      MyLoadRefreshLayout lryLayout = rootView.findViewById(id);
      if (lryLayout == null) {
        break missingId;
      }

      id = R.id.rcv_message;
      RecyclerView rcvMessage = rootView.findViewById(id);
      if (rcvMessage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg_delete;
      TextView tvMsgDelete = rootView.findViewById(id);
      if (tvMsgDelete == null) {
        break missingId;
      }

      id = R.id.tv_msg_read;
      TextView tvMsgRead = rootView.findViewById(id);
      if (tvMsgRead == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all eight
      // lookups succeeded.
      return new PopMsgEditBinding((ConstraintLayout) rootView, clBottom, ctvAll, ctvThis,
          lryLayout, rcvMessage, tvConfirm, tvMsgDelete, tvMsgRead);
    }
    // Converts the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
