/*
 * Wraps the activity_hongdun_auth_interceptor layout: a FrameLayout root holding one FrameLayout
 * child, fragment_my. inflate builds the layout and passes it to bind. bind checks that the child
 * exists and throws NullPointerException naming its ID if it does not.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.hongdun.R;

public final class ActivityHongdunAuthInterceptorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentMy;

  private ActivityHongdunAuthInterceptorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentMy) {
    this.rootView = rootView;
    this.fragmentMy = fragmentMy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHongdunAuthInterceptorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHongdunAuthInterceptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated root is what gets bound. The optional attach is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hongdun_auth_interceptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHongdunAuthInterceptorBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any break here means fragment_my was not found, or rootView has
    // no such descendant.
    missingId: {
      id = R.id.fragment_my;
      FrameLayout fragmentMy = rootView.findViewById(id);
      if (fragmentMy == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityHongdunAuthInterceptorBinding((FrameLayout) rootView, fragmentMy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
