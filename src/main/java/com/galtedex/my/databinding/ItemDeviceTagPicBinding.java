package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

/**
 * A view binding class that holds onto a reference of the root view and all of it's descendant
 * views with IDs. It also has a {@link #getRoot()} method which returns the corresponding root
 * view of the XML file which was bound to. You can construct an instance of this class by
 * calling either the available {@code inflate} methods or the {@code bind} method.
 */
public final class ItemDeviceTagPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is named tvPic, but the code declares it as an AppCompatImageView, not a TextView.
   */
  @NonNull
  public final AppCompatImageView tvPic;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView uploadTv;

  private ItemDeviceTagPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tvPic, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView uploadTv) {
    this.rootView = rootView;
    this.tvPic = tvPic;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.uploadTv = uploadTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTagPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_device_tag_pic detached from parent. The parent is used only for addView, and
   * only when attachToParent is true.
   */
  @NonNull
  public static ItemDeviceTagPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_tag_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks four views in order: tv_pic, tv_tip, tv_title, upload_tv. The exception names the first
   * one absent. A failed cast to ConstraintLayout surfaces as ClassCastException, not
   * NullPointerException.
   */
  @NonNull
  public static ItemDeviceTagPicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_pic;
      AppCompatImageView tvPic = rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upload_tv;
      TextView uploadTv = rootView.findViewById(id);
      if (uploadTv == null) {
        break missingId;
      }

      return new ItemDeviceTagPicBinding((ConstraintLayout) rootView, tvPic, tvTip, tvTitle,
          uploadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
