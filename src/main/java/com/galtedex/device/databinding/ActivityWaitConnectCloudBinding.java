/*
 * Binds the activity_wait_connect_cloud layout to a holder of thirteen child views plus the root.
 * The children include two Lottie animation views, a nested ConstraintLayout and a
 * DeviceAddTitleView. inflate produces the tree and calls bind, which resolves every id in a fixed
 * order before the private constructor runs. The result is either a holder whose final fields are
 * all filled, or an exception naming the first id that could not be found.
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
import com.galtedex.device.ui.widget.DeviceAddTitleView;

public final class ActivityWaitConnectCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final ImageView ivResult;

  /**
   * A ConstraintLayout found by id inside the tree; it is a different view from the root, which is
   * kept in rootView.
   */
  @NonNull
  public final ConstraintLayout layoutCloud;

  /**
   * The lottie_bluetooth and lottie_cloud elements must both be LottieAnimationView instances, or
   * their assignments in bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieBluetooth;

  @NonNull
  public final LottieAnimationView lottieCloud;

  @NonNull
  public final TextView textBlue;

  @NonNull
  public final TextView textCloud;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerP;

  @NonNull
  public final TextView tvWaitTip;

  @NonNull
  public final View viewLine;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  /**
   * Only bind invokes this, and only once all thirteen lookups have produced views. It stores the
   * references unchanged and does no validation.
   */
  private ActivityWaitConnectCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloud, @NonNull ImageView ivResult,
      @NonNull ConstraintLayout layoutCloud, @NonNull LottieAnimationView lottieBluetooth,
      @NonNull LottieAnimationView lottieCloud, @NonNull TextView textBlue,
      @NonNull TextView textCloud, @NonNull TextView tvResult, @NonNull TextView tvTimer,
      @NonNull TextView tvTimerP, @NonNull TextView tvWaitTip, @NonNull View viewLine,
      @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.imgCloud = imgCloud;
    this.ivResult = ivResult;
    this.layoutCloud = layoutCloud;
    this.lottieBluetooth = lottieBluetooth;
    this.lottieCloud = lottieCloud;
    this.textBlue = textBlue;
    this.textCloud = textCloud;
    this.tvResult = tvResult;
    this.tvTimer = tvTimer;
    this.tvTimerP = tvTimerP;
    this.tvWaitTip = tvWaitTip;
    this.viewLine = viewLine;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the view given to bind, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is neither attached nor given layout params by a
   * container.
   */
  @NonNull
  public static ActivityWaitConnectCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation. When attachToParent is true, the
   * root is added with addView afterwards, which throws a NullPointerException if parent is null.
   */
  @NonNull
  public static ActivityWaitConnectCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wait_connect_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the root is already a child
    // of parent.
    return bind(root);
  }

  /**
   * Each findViewById call searches rootView and all its descendants. Because the call is generic,
   * a view of the wrong class fails at its assignment with ClassCastException, not with the
   * missing-id message. Example: if img_cloud and iv_result exist but layout_cloud does not, the
   * block is left with id equal to R.id.layout_cloud and the remaining ten lookups are skipped.
   */
  @NonNull
  public static ActivityWaitConnectCloudBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_cloud;
      ImageView imgCloud = rootView.findViewById(id);
      if (imgCloud == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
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

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer_p;
      TextView tvTimerP = rootView.findViewById(id);
      if (tvTimerP == null) {
        break missingId;
      }

      id = R.id.tv_wait_tip;
      TextView tvWaitTip = rootView.findViewById(id);
      if (tvWaitTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root is checked only here, after every child lookup has
      // succeeded.
      return new ActivityWaitConnectCloudBinding((ConstraintLayout) rootView, imgCloud, ivResult,
          layoutCloud, lottieBluetooth, lottieCloud, textBlue, textCloud, tvResult, tvTimer,
          tvTimerP, tvWaitTip, viewLine, viewTitle);
    }
    // Reachable only through a break; id names the failed lookup, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
