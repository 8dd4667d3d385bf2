/*
 * Binds the item_collection layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds five child views by id in a fixed order. If any of them is absent,
 * bind throws an error that names the missing id. The fields are set once through the private
 * constructor, so callers reach these views without calling findViewById again.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ImageView ivDormant;

  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes from bind after each view has been checked as non-null.
   */
  private ItemCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelect, @NonNull ImageView ivDormant,
      @NonNull RoundImageView ivPic, @NonNull TextView tvCurrentPosition, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.ivDormant = ivDormant;
    this.ivPic = ivPic;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so root is the inflated view and not the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl_select;
      ConstraintLayout clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.iv_dormant;
      ImageView ivDormant = rootView.findViewById(id);
      if (ivDormant == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = rootView.findViewById(id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with another root type throws
      // ClassCastException even when all five ids are found.
      return new ItemCollectionBinding((ConstraintLayout) rootView, clSelect, ivDormant, ivPic,
          tvCurrentPosition, tvName);
    }
    // Example: if iv_dormant is the first lookup that returns null, id still holds R.id.iv_dormant
    // here, and getResourceName turns it into the full resource name in the message. The lookups
    // after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
