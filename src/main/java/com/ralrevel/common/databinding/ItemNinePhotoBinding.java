/*
 * Binds the item_nine_photo layout, a RelativeLayout root holding two RoundImageView children with
 * IDs iv_item_nine_photo_flag and iv_item_nine_photo_photo. bind resolves the flag view before the
 * photo view and constructs the binding only when both exist. As a result, the public fields are
 * never null once a binding is returned.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;

public final class ItemNinePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivItemNinePhotoFlag;

  @NonNull
  public final RoundImageView ivItemNinePhotoPhoto;

  private ItemNinePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivItemNinePhotoFlag,
      @NonNull RoundImageView ivItemNinePhotoPhoto) {
    this.rootView = rootView;
    this.ivItemNinePhotoFlag = ivItemNinePhotoFlag;
    this.ivItemNinePhotoPhoto = ivItemNinePhotoPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root lets bind search it directly. With attachToParent true, a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_nine_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNinePhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // When the flag view is missing, the photo view is never searched for, and the exception names
    // iv_item_nine_photo_flag.
    missingId: {
      id = R.id.iv_item_nine_photo_flag;
      RoundImageView ivItemNinePhotoFlag = rootView.findViewById(id);
      if (ivItemNinePhotoFlag == null) {
        break missingId;
      }

      id = R.id.iv_item_nine_photo_photo;
      RoundImageView ivItemNinePhotoPhoto = rootView.findViewById(id);
      if (ivItemNinePhotoPhoto == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for any other root
      // type.
      return new ItemNinePhotoBinding((RelativeLayout) rootView, ivItemNinePhotoFlag,
          ivItemNinePhotoPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
