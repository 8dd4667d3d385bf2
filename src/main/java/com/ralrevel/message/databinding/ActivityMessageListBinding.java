/*
 * Wraps the activity_message_list layout, whose root must be a LinearLayout. It exposes ten
 * required descendants: two CheckedTextViews, three ImageViews, a ConstraintLayout, a
 * MyLoadRefreshLayout, a RecyclerView, a plain View and a TextView. inflate produces the root, and
 * bind resolves each child by ID, returning an instance only when every lookup succeeds.
 */
package com.ralrevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.message.R;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvAll;

  @NonNull
  public final CheckedTextView ctvThis;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Typed as MyLoadRefreshLayout from the core UI library, so the view under R.id.lry_layout must
   * be that class; otherwise the implicit cast on findViewById's result throws ClassCastException.
   */
  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a plain View, so a view of any class under R.id.status_bar satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so only bind constructs instances, passing the arguments in the same order as the
   * fields.
   */
  private ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvAll, @NonNull CheckedTextView ctvThis, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivEdit,
      @NonNull ConstraintLayout layoutBottom, @NonNull MyLoadRefreshLayout lryLayout,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ctvAll = ctvAll;
    this.ctvThis = ctvThis;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivEdit = ivEdit;
    this.layoutBottom = layoutBottom;
    this.lryLayout = lryLayout;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs; a non-null
    // parent still provides the layout parameters.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it still holds the ID of the view that was
    // missing.
    int id;
    missingId: {
      // Checks run in this order and stop at the first null, so only the earliest missing ID is
      // reported.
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

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.lry_layout;
      MyLoadRefreshLayout lryLayout = rootView.findViewById(id);
      if (lryLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes last, so a root of the wrong class fails with
      // ClassCastException only after all ten children have been found.
      return new ActivityMessageListBinding((LinearLayout) rootView, ctvAll, ctvThis, ivBack,
          ivClear, ivEdit, layoutBottom, lryLayout, recyclerView, statusBar, tvDelete);
    }
    // Resolves the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
