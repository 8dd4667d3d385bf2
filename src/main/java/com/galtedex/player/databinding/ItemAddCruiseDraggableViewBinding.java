/*
 * Binds the item_add_cruise_draggable_view layout, a ConstraintLayout holding a flag ImageView and
 * a RoundImageView photo. bind looks up the two ids in order and throws a NullPointerException
 * naming the first missing one. Otherwise it wraps both views together with the root.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;

/**
 * Holds the root and its two child views; the fields are final, so one instance belongs to one
 * inflated item view.
 */
public final class ItemAddCruiseDraggableViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemNinePhotoFlag;

  @NonNull
  public final RoundImageView ivItemNinePhotoPhoto;

  private ItemAddCruiseDraggableViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemNinePhotoFlag, @NonNull RoundImageView ivItemNinePhotoPhoto) {
    this.rootView = rootView;
    this.ivItemNinePhotoFlag = ivItemNinePhotoFlag;
    this.ivItemNinePhotoPhoto = ivItemNinePhotoPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCruiseDraggableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCruiseDraggableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when parent is given it only supplies layout parameters for the
    // root, so the item is sized for that container.
    View root = inflater.inflate(R.layout.item_add_cruise_draggable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCruiseDraggableViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id keeps the id being looked up, so the code after the block can report which of the two
    // views was absent.
    missingId: {
      id = R.id.iv_item_nine_photo_flag;
      ImageView ivItemNinePhotoFlag = rootView.findViewById(id);
      if (ivItemNinePhotoFlag == null) {
        break missingId;
      }

      id = R.id.iv_item_nine_photo_photo;
      RoundImageView ivItemNinePhotoPhoto = rootView.findViewById(id);
      if (ivItemNinePhotoPhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws a ClassCastException after
      // both children were found.
      return new ItemAddCruiseDraggableViewBinding((ConstraintLayout) rootView,
          ivItemNinePhotoFlag, ivItemNinePhotoPhoto);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
