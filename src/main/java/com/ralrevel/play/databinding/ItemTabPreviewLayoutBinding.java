/*
 * Holds typed references into a view tree inflated from item_tab_preview_layout: a
 * ConstraintLayout root, a title TextView and a plain View under view_tip_num. The inflate
 * overloads build the tree and pass it to bind, which resolves both children and builds the
 * holder, or throws naming the first missing one.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemTabPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Typed as a plain View, so any view class under view_tip_num satisfies bind.
   */
  @NonNull
  public final View viewTipNum;

  private ItemTabPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTabTitle, @NonNull View viewTipNum) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
    this.viewTipNum = viewTipNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only. Attaching is the explicit addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_tab_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabPreviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tv_tab_title is checked first, so if both views are missing the message names it and
    // view_tip_num is never searched.
    missingId: {
      id = R.id.tv_tab_title;
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.view_tip_num;
      View viewTipNum = rootView.findViewById(id);
      if (viewTipNum == null) {
        break missingId;
      }

      return new ItemTabPreviewLayoutBinding((ConstraintLayout) rootView, tvTabTitle, viewTipNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
