/*
 * Wraps the item_add_cruise_view layout: a ConstraintLayout root with five required children,
 * including a nested ConstraintLayout and a RoundImageView. The one-argument inflate delegates
 * with no parent and no attach, and the three-argument form inflates and optionally attaches. Both
 * end in bind, which resolves each id in declaration order and fails on the first one that is
 * absent.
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

public final class ItemAddCruiseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivItemNinePhotoFlag;

  @NonNull
  public final RoundImageView ivItemNinePhotoPhoto;

  @NonNull
  public final ConstraintLayout layoutPhoto;

  @NonNull
  public final TextView tvNum;

  private ItemAddCruiseViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivItemNinePhotoFlag, @NonNull RoundImageView ivItemNinePhotoPhoto,
      @NonNull ConstraintLayout layoutPhoto, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivItemNinePhotoFlag = ivItemNinePhotoFlag;
    this.ivItemNinePhotoPhoto = ivItemNinePhotoPhoto;
    this.layoutPhoto = layoutPhoto;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCruiseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and the attach
    // branch is skipped because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCruiseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_cruise_view, parent, false);
    // parent is used without a check, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCruiseViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order matters only for the error: if iv_add and iv_item_nine_photo_flag resolve but
    // iv_item_nine_photo_photo does not, the message names iv_item_nine_photo_photo, and
    // layout_photo and tv_num are never looked up.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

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

      id = R.id.layout_photo;
      ConstraintLayout layoutPhoto = rootView.findViewById(id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // This line is reached only once all five lookups return non-null, so every public field of
      // the result is non-null.
      return new ItemAddCruiseViewBinding((ConstraintLayout) rootView, ivAdd, ivItemNinePhotoFlag,
          ivItemNinePhotoPhoto, layoutPhoto, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
