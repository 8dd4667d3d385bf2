/*
 * Wraps layout scan_loading, whose FrameLayout root holds one LottieAnimationView, in a typed
 * binding. inflate builds the view tree, and bind checks that the animation view exists before it
 * constructs the instance. If that view is absent, bind throws an exception naming its id.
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

/**
 * This class contains a bunch of view declared in your layout file.
 */
public final class ScanLoadingBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot. The cast in bind throws ClassCastException if the root
   * is of another type.
   */
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView commonRequestLoading;

  private ScanLoadingBinding(@NonNull FrameLayout rootView,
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
  public static ScanLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the inflater derive the root's layout params from it. Attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.scan_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanLoadingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The only required child. If it is absent, control leaves the labeled block with id still
      // set to this resource.
      id = R.id.common_request_loading;
      LottieAnimationView commonRequestLoading = rootView.findViewById(id);
      if (commonRequestLoading == null) {
        break missingId;
      }

      return new ScanLoadingBinding((FrameLayout) rootView, commonRequestLoading);
    }
    // Converts the failed id to its resource name so the error shows an entry name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
