/*
 * Gives typed access to the activity_login layout, whose only required child is the fragment_login
 * FrameLayout inside a LinearLayout root. The inflate methods inflate the layout and hand the root
 * to bind, which does the lookup and then builds the holder or throws.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentLogin;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLogin) {
    this.rootView = rootView;
    this.fragmentLogin = fragmentLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached and attaches it afterwards only when asked; a true attachToParent
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so if the lookup fails, the code after the block still knows
    // which view was absent.
    missingId: {
      id = R.id.fragment_login;
      FrameLayout fragmentLogin = (FrameLayout) rootView.findViewById(id);
      if (fragmentLogin == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ActivityLoginBinding((LinearLayout) rootView, fragmentLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
