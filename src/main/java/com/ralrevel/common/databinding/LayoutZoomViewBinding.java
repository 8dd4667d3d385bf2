/*
 * Binds a layout whose RelativeLayout root holds two image views, img_add and img_sub. The root
 * also serves as layoutZoomBackground, so that public field and getRoot return the same view. bind
 * looks up the two images in order and throws a NullPointerException naming the first one missing.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class LayoutZoomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgSub;

  @NonNull
  public final RelativeLayout layoutZoomBackground;

  private LayoutZoomViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAdd,
      @NonNull ImageView imgSub, @NonNull RelativeLayout layoutZoomBackground) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgSub = imgSub;
    this.layoutZoomBackground = layoutZoomBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the inflated root rather than the parent, so bind always
    // receives the layout itself.
    View root = inflater.inflate(R.layout.layout_zoom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      // If img_add is missing, id stays at R.id.img_add and img_sub is never looked up.
      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_sub;
      ImageView imgSub = rootView.findViewById(id);
      if (imgSub == null) {
        break missingId;
      }

      // No lookup is made for the background; it is the root cast to RelativeLayout, which throws
      // ClassCastException if the root has another type, and only after both images were found.
      RelativeLayout layoutZoomBackground = (RelativeLayout) rootView;

      return new LayoutZoomViewBinding((RelativeLayout) rootView, imgAdd, imgSub,
          layoutZoomBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
