/*
 * Wraps the common_request_layout1 layout, whose root is a FrameLayout holding one Lottie view
 * found by common_request_loading.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.device.R;

public final class CommonRequestLayout1Binding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class, and a root of any other class
   * fails that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView commonRequestLoading;

  private CommonRequestLayout1Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView commonRequestLoading) {
    this.rootView = rootView;
    this.commonRequestLoading = commonRequestLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRequestLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no LayoutParams derived from one, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRequestLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_request_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRequestLayout1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.common_request_loading;
      // findViewById checks rootView itself before its descendants, so the id is searched across
      // the whole inflated tree.
      LottieAnimationView commonRequestLoading = rootView.findViewById(id);
      if (commonRequestLoading == null) {
        break missingId;
      }

      return new CommonRequestLayout1Binding((FrameLayout) rootView, commonRequestLoading);
    }
    // With a single lookup, the only possible message names common_request_loading, ending in
    // id/common_request_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
