/*
 * Binds the layout_custom_view_player_common tree, a FrameLayout root with an image and a text
 * view. bind maps the root itself to clContent and finds the other two children by ID, throwing on
 * the first missing one. As a result, rootView and clContent refer to the same FrameLayout.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot; it is not looked up by ID.
   */
  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final ImageView ivCommon;

  @NonNull
  public final TextView tvCommon;

  private LayoutCustomViewPlayerCommonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clContent, @NonNull ImageView ivCommon, @NonNull TextView tvCommon) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCommon = ivCommon;
    this.tvCommon = tvCommon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent. Attaching happens below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_view_player_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      FrameLayout clContent = (FrameLayout) rootView;

      id = R.id.iv_common;
      ImageView ivCommon = rootView.findViewById(id);
      if (ivCommon == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView tvCommon = rootView.findViewById(id);
      if (tvCommon == null) {
        break missingId;
      }

      return new LayoutCustomViewPlayerCommonBinding((FrameLayout) rootView, clContent, ivCommon,
          tvCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
