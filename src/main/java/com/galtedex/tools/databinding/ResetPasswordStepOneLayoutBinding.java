/*
 * Holds typed references to the views of reset_password_step_one_layout, whose root is a
 * ConstraintLayout. The inflate overloads build the hierarchy and pass its root to bind. bind
 * checks iv_image, text_tip1, title, tv_select_wifi and tv_tip2 in that order, throwing for the
 * first one it cannot find and otherwise returning the holder.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class ResetPasswordStepOneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView textTip1;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvSelectWifi;

  @NonNull
  public final TextView tvTip2;

  /**
   * Argument order matters: textTip1, tvSelectWifi and tvTip2 are all TextViews, so a swap would
   * compile and bind the wrong view.
   */
  private ResetPasswordStepOneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView textTip1, @NonNull ToolsRestartTitleView title,
      @NonNull TextView tvSelectWifi, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.textTip1 = textTip1;
    this.title = title;
    this.tvSelectWifi = tvSelectWifi;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordStepOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordStepOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind needs.
    // With true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.reset_password_step_one_layout, parent, false);
    if (attachToParent) {
      // Done here instead of by the inflater, and parent must be non-null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordStepOneLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.text_tip1;
      TextView textTip1 = (TextView) rootView.findViewById(id);
      if (textTip1 == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = (ToolsRestartTitleView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The search covers the whole subtree of rootView, so tv_select_wifi may sit at any depth.
      id = R.id.tv_select_wifi;
      TextView tvSelectWifi = (TextView) rootView.findViewById(id);
      if (tvSelectWifi == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = (TextView) rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      return new ResetPasswordStepOneLayoutBinding((ConstraintLayout) rootView, ivImage, textTip1,
          title, tvSelectWifi, tvTip2);
    }
    // Reached only through a break, and id names the lookup that returned null, such as
    // R.id.tv_tip2 when just that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
