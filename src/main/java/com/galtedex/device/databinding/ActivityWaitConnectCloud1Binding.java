/*
 * Binds the activity_wait_connect_cloud1 layout to typed fields holding six child views and the
 * root. Among the six are a LottieAnimationView from the Lottie library and a DeviceAddTitleView
 * from the project's widget package. inflate builds the tree and passes the root to bind, which
 * looks up each view and builds the holder only when all of them exist. A missing id ends binding
 * with an exception that names it, so callers never see a partly filled holder.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

public final class ActivityWaitConnectCloud1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed LottieAnimationView, so the iv_result element must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final LottieAnimationView ivResult;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerP;

  @NonNull
  public final TextView tvWaitTip;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  /**
   * Reached only through bind once all six lookups have returned views, which makes each stored
   * field non-null.
   */
  private ActivityWaitConnectCloud1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivResult, @NonNull TextView tvResult,
      @NonNull TextView tvTimer, @NonNull TextView tvTimerP, @NonNull TextView tvWaitTip,
      @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvResult = tvResult;
    this.tvTimer = tvTimer;
    this.tvTimerP = tvTimerP;
    this.tvWaitTip = tvWaitTip;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityWaitConnectCloud1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is attached by addView
   * after inflation. bind runs only after that attach.
   */
  @NonNull
  public static ActivityWaitConnectCloud1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wait_connect_cloud1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and breaks at the first missing one. Example: if iv_result,
   * tv_result and tv_timer resolve but tv_timer_p does not, id is R.id.tv_timer_p at the break,
   * and tv_wait_tip and view_title are never looked up.
   */
  @NonNull
  public static ActivityWaitConnectCloud1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_result;
      LottieAnimationView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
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

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here,
      // after all lookups have passed.
      return new ActivityWaitConnectCloud1Binding((ConstraintLayout) rootView, ivResult, tvResult,
          tvTimer, tvTimerP, tvWaitTip, viewTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
