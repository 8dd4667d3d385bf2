/*
 * Gives typed access to the twelve looked-up views of the fragment_device_link_cloud layout, among
 * them two LottieAnimationView instances and two plain View fields. Both inflate overloads inflate
 * that layout and delegate to bind, which also accepts a root inflated elsewhere. Lookups run in a
 * fixed order, and the first absent ID aborts with an exception that names it. Otherwise the
 * private constructor stores every view in a final field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.device.R;
import com.galtedex.device.ui.widget.ToolsRestartTitleView;

public final class FragmentDeviceLinkCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ConstraintLayout layoutCloud;

  @NonNull
  public final LottieAnimationView lottieBluetooth;

  @NonNull
  public final LottieAnimationView lottieCloud;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textBlue;

  @NonNull
  public final TextView textCloud;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleTip;

  @NonNull
  public final View viewLine;

  /**
   * Private, so an instance exists only after bind has found all twelve children.
   */
  private FragmentDeviceLinkCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloud, @NonNull ImageView ivDeviceImage,
      @NonNull ConstraintLayout layoutCloud, @NonNull LottieAnimationView lottieBluetooth,
      @NonNull LottieAnimationView lottieCloud, @NonNull View statusBar, @NonNull TextView textBlue,
      @NonNull TextView textCloud, @NonNull ToolsRestartTitleView title, @NonNull TextView tvTime,
      @NonNull TextView tvTitleTip, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgCloud = imgCloud;
    this.ivDeviceImage = ivDeviceImage;
    this.layoutCloud = layoutCloud;
    this.lottieBluetooth = lottieBluetooth;
    this.lottieCloud = lottieCloud;
    this.statusBar = statusBar;
    this.textBlue = textBlue;
    this.textCloud = textCloud;
    this.title = title;
    this.tvTime = tvTime;
    this.tvTitleTip = tvTitleTip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceLinkCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceLinkCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment left off here, the inflater returns the layout root itself, which bind
    // needs. A given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_device_link_cloud, parent, false);
    if (attachToParent) {
      // Called on parent directly, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceLinkCloudBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_cloud;
      // The assignment casts the found view to ImageView; a view of another type here throws
      // ClassCastException rather than counting as missing.
      ImageView imgCloud = rootView.findViewById(id);
      if (imgCloud == null) {
        // id keeps the ID just tried, so the exception after the block names img_cloud. If both
        // img_cloud and view_line are absent, only img_cloud is reported, since it is checked
        // first.
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = rootView.findViewById(id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.layout_cloud;
      ConstraintLayout layoutCloud = rootView.findViewById(id);
      if (layoutCloud == null) {
        break missingId;
      }

      id = R.id.lottie_bluetooth;
      LottieAnimationView lottieBluetooth = rootView.findViewById(id);
      if (lottieBluetooth == null) {
        break missingId;
      }

      id = R.id.lottie_cloud;
      LottieAnimationView lottieCloud = rootView.findViewById(id);
      if (lottieCloud == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_blue;
      TextView textBlue = rootView.findViewById(id);
      if (textBlue == null) {
        break missingId;
      }

      id = R.id.text_cloud;
      TextView textCloud = rootView.findViewById(id);
      if (textCloud == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only now, so a non-ConstraintLayout root with every child present fails
      // here with ClassCastException.
      return new FragmentDeviceLinkCloudBinding((ConstraintLayout) rootView, imgCloud, ivDeviceImage,
          layoutCloud, lottieBluetooth, lottieCloud, statusBar, textBlue, textCloud, title, tvTime,
          tvTitleTip, viewLine);
    }
    // Turns the integer ID into a package:type/entry name, giving a message that ends in, for
    // instance, id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
