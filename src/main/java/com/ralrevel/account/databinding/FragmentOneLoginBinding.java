/*
 * Binds the fragment_one_login layout, a FrameLayout root with one required LottieAnimationView,
 * common_request_loading. The inflate overloads inflate the layout and call bind, which finds the
 * animation view or throws with its resource name.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.account.R;

public final class FragmentOneLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView commonRequestLoading;

  private FragmentOneLoginBinding(@NonNull FrameLayout rootView,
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
  public static FragmentOneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. With a parent, the inflater still builds the root's
    // layout params from it, and the root is added below only on request.
    View root = inflater.inflate(R.layout.fragment_one_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_request_loading;
      // The cast throws ClassCastException if common_request_loading is some other view type.
      LottieAnimationView commonRequestLoading = (LottieAnimationView) rootView.findViewById(id);
      if (commonRequestLoading == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new FragmentOneLoginBinding((FrameLayout) rootView, commonRequestLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
