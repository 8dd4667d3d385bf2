/*
 * Binds the item_collection_handle layout. inflate creates the view tree and passes its root to
 * bind, which resolves seven child views by id before building the wrapper. One missing view stops
 * the binding and raises an error naming the first absent id. The public final fields, which
 * include the image views, the dormant tag container with its text and the name text, are fixed at
 * construction.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;

public final class ItemCollectionHandleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final ImageView ivDormant;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final LinearLayout layoutTagDormant;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTagDormant;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private ItemCollectionHandleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkView, @NonNull ImageView ivDormant, @NonNull ImageView ivEdit,
      @NonNull RoundImageView ivPic, @NonNull LinearLayout layoutTagDormant,
      @NonNull TextView tvName, @NonNull TextView tvTagDormant) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.ivDormant = ivDormant;
    this.ivEdit = ivEdit;
    this.ivPic = ivPic;
    this.layoutTagDormant = layoutTagDormant;
    this.tvName = tvName;
    this.tvTagDormant = tvTagDormant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view is done separately below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collection_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionHandleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null decides which id the error
      // reports, even if later views are missing too.
      id = R.id.check_view;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.iv_dormant;
      ImageView ivDormant = rootView.findViewById(id);
      if (ivDormant == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // The local variable's type drives the cast on findViewById, so a view with this id that is
      // not a RoundImageView throws ClassCastException instead of the missing-view error.
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_tag_dormant;
      LinearLayout layoutTagDormant = rootView.findViewById(id);
      if (layoutTagDormant == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag_dormant;
      TextView tvTagDormant = rootView.findViewById(id);
      if (tvTagDormant == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with another root type fails with
      // ClassCastException.
      return new ItemCollectionHandleBinding((ConstraintLayout) rootView, checkView, ivDormant,
          ivEdit, ivPic, layoutTagDormant, tvName, tvTagDormant);
    }
    // Example: if layout_tag_dormant is absent, id was set to R.id.layout_tag_dormant just before
    // the break, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
