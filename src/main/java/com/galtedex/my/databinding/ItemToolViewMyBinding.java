/*
 * Binds the item_tool_view_my layout's AppCompat image and text views to fields. inflate builds
 * the layout, and bind checks that both children exist and then stores them with the
 * ConstraintLayout root.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

/**
 * The fields are typed as AppCompat widgets, so the views found under these ids must be
 * AppCompatImageView and AppCompatTextView instances. Otherwise the assignments in bind throw
 * ClassCastException.
 */
public final class ItemToolViewMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView serviceName;

  private ItemToolViewMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView serviceName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolViewMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolViewMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent; the
    // optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.item_tool_view_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolViewMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // service_name is looked up only after iv_icon is found, so a layout missing both reports
      // iv_icon.
      id = R.id.service_name;
      AppCompatTextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        break missingId;
      }

      return new ItemToolViewMyBinding((ConstraintLayout) rootView, ivIcon, serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
