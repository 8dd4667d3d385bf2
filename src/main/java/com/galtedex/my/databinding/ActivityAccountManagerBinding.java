/*
 * Binds the account-manager layout: its root FrameLayout and one inner FrameLayout, fragmentMy,
 * which callers reach through a public field. Inflation runs through inflate to bind. bind throws
 * if the inner view is absent, so a binding always holds both views.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentMy;

  private ActivityAccountManagerBinding(@NonNull FrameLayout rootView,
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
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must not be null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_my;
      FrameLayout fragmentMy = rootView.findViewById(id);
      if (fragmentMy == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityAccountManagerBinding((FrameLayout) rootView, fragmentMy);
    }
    // This is reached only through the break above, when fragment_my is not found under the root.
    // id still holds R.id.fragment_my, and its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
