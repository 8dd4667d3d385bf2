/*
 * Binds the common_request_blue_layout layout to typed fields. The layout's root must be a
 * LinearLayout holding a LottieAnimationView with ID common_request_loading. Both inflate
 * overloads end in bind, which looks that view up once, so callers use commonRequestLoading
 * directly instead of searching the tree again.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.common.R;

public final class CommonRequestBlueLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView commonRequestLoading;

  private CommonRequestBlueLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView commonRequestLoading) {
    this.rootView = rootView;
    this.commonRequestLoading = commonRequestLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRequestBlueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRequestBlueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, which bind needs, rather
    // than the parent; the parent still shapes the layout parameters. Because the root is added by
    // hand afterwards, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_request_blue_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRequestBlueLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.common_request_loading;
      LottieAnimationView commonRequestLoading = rootView.findViewById(id);
      if (commonRequestLoading == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new CommonRequestBlueLayoutBinding((LinearLayout) rootView, commonRequestLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
