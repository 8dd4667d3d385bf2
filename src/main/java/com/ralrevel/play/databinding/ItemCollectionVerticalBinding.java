/*
 * Holds the eight required views of the item_collection_vertical layout beneath its
 * ConstraintLayout root, three of them nested ConstraintLayouts. inflate creates the view tree and
 * passes its root to bind. bind resolves every id against that root before it constructs the
 * binding, so a partly bound object is never created. The field types come from the lookups in
 * bind: ivAddCollection is typed TextView and tvCurrentPosition is typed ImageView.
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
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;

public final class ItemCollectionVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ConstraintLayout itemAddCollection;

  @NonNull
  public final TextView ivAddCollection;

  @NonNull
  public final ImageView ivDormant;

  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final ConstraintLayout layoutPhoto;

  @NonNull
  public final ImageView tvCurrentPosition;

  @NonNull
  public final TextView tvName;

  private ItemCollectionVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelect, @NonNull ConstraintLayout itemAddCollection,
      @NonNull TextView ivAddCollection, @NonNull ImageView ivDormant,
      @NonNull RoundImageView ivPic, @NonNull ConstraintLayout layoutPhoto,
      @NonNull ImageView tvCurrentPosition, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.itemAddCollection = itemAddCollection;
    this.ivAddCollection = ivAddCollection;
    this.ivDormant = ivDormant;
    this.ivPic = ivPic;
    this.layoutPhoto = layoutPhoto;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; here it only supplies layout params, and it is used directly only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_collection_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Trace: with cl_select, item_add_collection and iv_add_collection present but iv_dormant
    // absent, the block breaks with id equal to R.id.iv_dormant, and the exception message is
    // built from that resource's name.
    missingId: {
      id = R.id.cl_select;
      ConstraintLayout clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.item_add_collection;
      ConstraintLayout itemAddCollection = rootView.findViewById(id);
      if (itemAddCollection == null) {
        break missingId;
      }

      id = R.id.iv_add_collection;
      // The type of the variable sets the return type of the generic findViewById, so if the view
      // with this id is not a TextView, the cast fails with ClassCastException rather than
      // returning null.
      TextView ivAddCollection = rootView.findViewById(id);
      if (ivAddCollection == null) {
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

      id = R.id.layout_photo;
      ConstraintLayout layoutPhoto = rootView.findViewById(id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      ImageView tvCurrentPosition = rootView.findViewById(id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The unchecked root cast comes after all eight lookups, so a missing child is reported
      // before a wrong root type would be.
      return new ItemCollectionVerticalBinding((ConstraintLayout) rootView, clSelect,
          itemAddCollection, ivAddCollection, ivDormant, ivPic, layoutPhoto, tvCurrentPosition,
          tvName);
    }
    // Only a break reaches this line, because the block's normal exit is the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
