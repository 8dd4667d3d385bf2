/*
 * Gives typed access to the children of the activity_wlan_smart_config layout, including a Lottie
 * animation view and three separate timer text views. inflate produces the root, and bind resolves
 * all seven child ids in a fixed order, throwing on the first one that is absent. The resulting
 * fields are final and are assigned once in the private constructor.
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

public final class ActivityWlanSmartConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same iv_result id that ActivityWlanAddStep1Binding binds as an ImageView. Ids are
   * app-wide, and the expected class comes only from this field's declaration.
   */
  @NonNull
  public final LottieAnimationView ivResult;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimer1;

  @NonNull
  public final TextView tvTimerP;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  private ActivityWlanSmartConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivResult, @NonNull TextView tvLan, @NonNull TextView tvResult,
      @NonNull TextView tvTimer, @NonNull TextView tvTimer1, @NonNull TextView tvTimerP,
      @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvLan = tvLan;
    this.tvResult = tvResult;
    this.tvTimer = tvTimer;
    this.tvTimer1 = tvTimer1;
    this.tvTimerP = tvTimerP;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, with ViewBinding's View return type narrowed
    // to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWlanSmartConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWlanSmartConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wlan_smart_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWlanSmartConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_result;
      // findViewById is generic, so the result is cast to LottieAnimationView on assignment. A
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      LottieAnimationView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_lan;
      TextView tvLan = rootView.findViewById(id);
      if (tvLan == null) {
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

      id = R.id.tv_timer1;
      // tv_timer1 and tv_timer_p are ids distinct from tv_timer, and each must exist on its own or
      // bind fails.
      TextView tvTimer1 = rootView.findViewById(id);
      if (tvTimer1 == null) {
        break missingId;
      }

      id = R.id.tv_timer_p;
      TextView tvTimerP = rootView.findViewById(id);
      if (tvTimerP == null) {
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child is found. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, not with the missing-view
      // message.
      return new ActivityWlanSmartConfigBinding((ConstraintLayout) rootView, ivResult, tvLan,
          tvResult, tvTimer, tvTimer1, tvTimerP, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
