/*
 * Wraps the activity_yl_splash layout and exposes only its root ConstraintLayout. The inflate
 * overloads load the layout and pass the root to bind, which checks it for null and casts it.
 */
package com.talberel.yunruilite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.yunruilite.R;

public final class ActivityYlSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityYlSplashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYlSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYlSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root itself, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_yl_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYlSplashBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null is caught here and reported
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new ActivityYlSplashBinding((ConstraintLayout) rootView);
  }
}
