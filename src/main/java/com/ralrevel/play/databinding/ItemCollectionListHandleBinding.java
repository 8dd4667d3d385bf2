/*
 * Gives typed access to the seven required views of the item_collection_list_handle layout under
 * its ConstraintLayout root: three ImageViews, a RoundImageView, a LinearLayout and two TextViews.
 * A binding is always built through bind, either called directly or reached from inflate, and the
 * private constructor only stores what bind found. A layout that lacks any of these ids cannot be
 * bound at all.
 */
package com.ralrevel.play.databinding;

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

import com.ralrevel.play.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;

public final class ItemCollectionListHandleBinding implements ViewBinding {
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
   * Only bind calls this, and only after it has checked every argument for null.
   */
  private ItemCollectionListHandleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCollectionListHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionListHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; if attaching is asked for, addView does it, which
    // places the new root after parent's existing children.
    View root = inflater.inflate(R.layout.item_collection_list_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionListHandleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id into id before calling findViewById, so at any break id names
    // exactly the view that returned null; for example, a missing layout_tag_dormant leaves id at
    // R.id.layout_tag_dormant and skips tv_name and tv_tag_dormant.
    missingId: {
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

      return new ItemCollectionListHandleBinding((ConstraintLayout) rootView, checkView, ivDormant,
          ivEdit, ivPic, layoutTagDormant, tvName, tvTagDormant);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
