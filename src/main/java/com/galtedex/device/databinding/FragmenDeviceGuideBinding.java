/*
 * Wraps the fragmen_device_guide layout: an image view, four text views and a
 * ToolsRestartTitleView. bind resolves the six children in a fixed order and stores them once in
 * final fields. inflate creates the root from the layout, attaches it only when asked, and hands
 * it to bind.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.ToolsRestartTitleView;

public final class FragmenDeviceGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * Typed as ToolsRestartTitleView, so a view of an unrelated class under the id title throws
   * ClassCastException in bind, rather than the missing-view error.
   */
  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  @NonNull
  public final TextView tvTitleTip2;

  private FragmenDeviceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceImage, @NonNull ToolsRestartTitleView title,
      @NonNull TextView tvExit, @NonNull TextView tvTitle, @NonNull TextView tvTitleTip,
      @NonNull TextView tvTitleTip2) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.title = title;
    this.tvExit = tvExit;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
    this.tvTitleTip2 = tvTitleTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmenDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding over a detached root that has no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmenDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragmen_device_guide, parent, false);
    if (attachToParent) {
      // Done before bind, so if bind then throws, parent already holds the new view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmenDeviceGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_device_image;
      ImageView ivDeviceImage = rootView.findViewById(id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // tv_title_tip2 is its own id, separate from tv_title_tip, and each must be present.
      id = R.id.tv_title_tip2;
      TextView tvTitleTip2 = rootView.findViewById(id);
      if (tvTitleTip2 == null) {
        break missingId;
      }

      return new FragmenDeviceGuideBinding((ConstraintLayout) rootView, ivDeviceImage, title,
          tvExit, tvTitle, tvTitleTip, tvTitleTip2);
    }
    // If only tv_exit is absent, id is left at R.id.tv_exit, so the message ends with id/tv_exit.
    // The three text views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
