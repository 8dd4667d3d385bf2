/*
 * Binds layout_sub_window_custom_view: an icon, a tip text and an included device-detail block
 * under a ConstraintLayout root. bind looks up the children in order and breaks with the id of the
 * first one absent. It hands the included block's view to LayoutDeviceDetailBinding.bind, and
 * constructs the holder only after that nested bind returns. subWindowBackground and getRoot refer
 * to the same root object.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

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
   * Holds a nested binding rather than a view. Its getRoot is the view found under
   * v_sub_device_detail.
   */
  @NonNull
  public final LayoutDeviceDetailBinding vSubDeviceDetail;

  private LayoutSubWindowCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSubWindowIcon,
      @NonNull ConstraintLayout subWindowBackground, @NonNull AppCompatTextView tvSubWindowTip,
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
    // Same inflate contract as the sibling bindings: the inflater never attaches the view, and
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sub_window_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubWindowCustomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_sub_window_icon;
      AppCompatImageView ivSubWindowIcon = rootView.findViewById(id);
      if (ivSubWindowIcon == null) {
        break missingId;
      }

      // Aliases the root, so it sits between two lookups without an id check.
      ConstraintLayout subWindowBackground = (ConstraintLayout) rootView;

      id = R.id.tv_sub_window_tip;
      AppCompatTextView tvSubWindowTip = rootView.findViewById(id);
      if (tvSubWindowTip == null) {
        break missingId;
      }

      // Only the presence of the included block's root is checked here, under this layout's id.
      // The children inside it are resolved by the nested bind.
      id = R.id.v_sub_device_detail;
      View vSubDeviceDetail = rootView.findViewById(id);
      if (vSubDeviceDetail == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here, so it propagates to this
      // method's caller and no outer holder is created.
      LayoutDeviceDetailBinding binding_vSubDeviceDetail = LayoutDeviceDetailBinding.bind(vSubDeviceDetail);

      return new LayoutSubWindowCustomViewBinding((ConstraintLayout) rootView, ivSubWindowIcon,
          subWindowBackground, tvSubWindowTip, binding_vSubDeviceDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
