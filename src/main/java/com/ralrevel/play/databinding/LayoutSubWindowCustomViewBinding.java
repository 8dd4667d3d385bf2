/*
 * Holds references to the sub-window custom view's icon, tip text and nested device-detail
 * section, and uses the layout's ConstraintLayout root as the background too. inflate builds the
 * view tree without attaching it, optionally adds it to the parent, then hands the root to bind.
 * bind checks each required ID in turn and either returns a fully populated binding or throws
 * naming the first missing ID.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutSubWindowCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSubWindowIcon;

  @NonNull
  public final ConstraintLayout subWindowBackground;

  @NonNull
  public final AppCompatTextView tvSubWindowTip;

  /**
   * Wrapper for the included device-detail layout rather than a raw view.
   */
  @NonNull
  public final LayoutDeviceDetailBinding vSubDeviceDetail;

  private LayoutSubWindowCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSubWindowIcon, @NonNull ConstraintLayout subWindowBackground,
      @NonNull AppCompatTextView tvSubWindowTip,
      @NonNull LayoutDeviceDetailBinding vSubDeviceDetail) {
    this.rootView = rootView;
    this.ivSubWindowIcon = ivSubWindowIcon;
    this.subWindowBackground = subWindowBackground;
    this.tvSubWindowTip = tvSubWindowTip;
    this.vSubDeviceDetail = vSubDeviceDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubWindowCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubWindowCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use it for layout parameters, while false keeps the view
    // detached, so the addView below is the only attach; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_sub_window_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubWindowCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sub_window_icon;
      AppCompatImageView ivSubWindowIcon = rootView.findViewById(id);
      if (ivSubWindowIcon == null) {
        break missingId;
      }

      // The background is the root itself, so no lookup is needed and it cannot be missing; a root
      // that is not a ConstraintLayout fails with ClassCastException here.
      ConstraintLayout subWindowBackground = (ConstraintLayout) rootView;

      id = R.id.tv_sub_window_tip;
      AppCompatTextView tvSubWindowTip = rootView.findViewById(id);
      if (tvSubWindowTip == null) {
        break missingId;
      }

      id = R.id.v_sub_device_detail;
      View vSubDeviceDetail = rootView.findViewById(id);
      if (vSubDeviceDetail == null) {
        break missingId;
      }
      // The included view found by ID is wrapped in its own binding before being stored.
      LayoutDeviceDetailBinding binding_vSubDeviceDetail = LayoutDeviceDetailBinding.bind(vSubDeviceDetail);

      return new LayoutSubWindowCustomViewBinding((ConstraintLayout) rootView, ivSubWindowIcon,
          subWindowBackground, tvSubWindowTip, binding_vSubDeviceDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
