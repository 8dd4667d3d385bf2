/*
 * Binds the dialog_record_type_select_horizontal layout to its root ConstraintLayout and four
 * required children: two ImageViews, a RecyclerView and a TextView. Either inflate or a direct
 * call to bind yields an instance, and bind constructs one only after every child has been found,
 * so no public field is ever null.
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

public final class DialogRecordTypeSelectHorizontalBinding implements ViewBinding {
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

  /**
   * Private and unchecked: bind is the only caller and has already rejected null children before
   * invoking it.
   */
  private DialogRecordTypeSelectHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRecordTypeSelectHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached root that it must add to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordTypeSelectHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent; a given
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_record_type_select_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordTypeSelectHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends up in the exception.
    int id;
    // A null from any lookup breaks here with id unchanged, so the ID reported is always the one
    // whose lookup just failed.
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

      return new DialogRecordTypeSelectHorizontalBinding((ConstraintLayout) rootView, ivBack,
          ivJumpSelect, rcvCollections, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
