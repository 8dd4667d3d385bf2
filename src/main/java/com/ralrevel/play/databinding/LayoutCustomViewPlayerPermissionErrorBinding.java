/*
 * Holds the views of the permission-error layout: a content ConstraintLayout, an image and a text
 * view under a ConstraintLayout root. Instances come only from bind, called directly or through
 * either inflate method. Before building one, bind checks cl_content, iv_permission_error and
 * tv_permission_error in that order.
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

public final class LayoutCustomViewPlayerPermissionErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivPermissionError;

  @NonNull
  public final TextView tvPermissionError;

  private LayoutCustomViewPlayerPermissionErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivPermissionError,
      @NonNull TextView tvPermissionError) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivPermissionError = ivPermissionError;
    this.tvPermissionError = tvPermissionError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerPermissionErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerPermissionErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so it returns the layout root, which
    // bind needs; attaching happens below instead.
    View root = inflater.inflate(R.layout.layout_custom_view_player_permission_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerPermissionErrorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cl_content;
      // findViewById is generic, so a view with this id that is not a ConstraintLayout throws
      // ClassCastException on this assignment instead of returning null.
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_permission_error;
      ImageView ivPermissionError = rootView.findViewById(id);
      if (ivPermissionError == null) {
        break missingId;
      }

      id = R.id.tv_permission_error;
      TextView tvPermissionError = rootView.findViewById(id);
      if (tvPermissionError == null) {
        break missingId;
      }

      return new LayoutCustomViewPlayerPermissionErrorBinding((ConstraintLayout) rootView,
          clContent, ivPermissionError, tvPermissionError);
    }
    // getResourceName turns the failing numeric id back into its resource name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
