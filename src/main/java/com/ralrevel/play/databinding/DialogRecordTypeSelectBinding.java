/*
 * Wraps the dialog_record_type_select layout as its root ConstraintLayout plus four required
 * children: two ImageViews, a RecyclerView and a TextView. inflate creates the tree, optionally
 * attaches it, and calls bind, which looks each child up by ID and builds the holder only when all
 * four are found.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class DialogRecordTypeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivJumpSelect;

  @NonNull
  public final RecyclerView rcvCollections;

  @NonNull
  public final TextView tvTitle;

  private DialogRecordTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivJumpSelect,
      @NonNull RecyclerView rcvCollections, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivJumpSelect = ivJumpSelect;
    this.rcvCollections = rcvCollections;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind needs;
    // attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_record_type_select, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordTypeSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends up in the exception.
    int id;
    // Example: if iv_back is found but iv_jump_select is absent, the second check breaks out with
    // id holding iv_jump_select's ID, and rcv_collections and tv_title are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_jump_select;
      ImageView ivJumpSelect = rootView.findViewById(id);
      if (ivJumpSelect == null) {
        break missingId;
      }

      id = R.id.rcv_collections;
      RecyclerView rcvCollections = rootView.findViewById(id);
      if (rcvCollections == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when all four lookups succeeded.
      return new DialogRecordTypeSelectBinding((ConstraintLayout) rootView, ivBack, ivJumpSelect,
          rcvCollections, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
