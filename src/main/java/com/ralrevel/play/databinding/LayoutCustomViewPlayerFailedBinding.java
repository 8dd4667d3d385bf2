/*
 * Binds the layout_custom_view_player_failed tree: a FrameLayout root holding a LinearLayout, an
 * image and a text view. inflate delegates to bind, which resolves iv_failed, ll_root and
 * tv_failed in that order. It throws a NullPointerException naming the first one it cannot find,
 * and only then is the private constructor called.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerFailedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFailed;

  /**
   * Found by ID under the root; a separate view from the FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvFailed;

  private LayoutCustomViewPlayerFailedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFailed, @NonNull LinearLayout llRoot, @NonNull TextView tvFailed) {
    this.rootView = rootView;
    this.ivFailed = ivFailed;
    this.llRoot = llRoot;
    this.tvFailed = tvFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here. addView below attaches the view when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_view_player_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_failed;
      ImageView ivFailed = rootView.findViewById(id);
      if (ivFailed == null) {
        break missingId;
      }

      // The ll_root ID also appears in the no-channel layout; the search is confined to this
      // root's subtree.
      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      return new LayoutCustomViewPlayerFailedBinding((FrameLayout) rootView, ivFailed, llRoot,
          tvFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
