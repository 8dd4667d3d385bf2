/*
 * Wraps the activity_login_problem layout, whose RelativeLayout root doubles as the rootLayout
 * field and has one required child, the status_bar view. Callers either inflate through the
 * inflate methods or pass an existing root to bind; both paths end in bind's checks.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class ActivityLoginProblemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View statusBar;

  private ActivityLoginProblemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull View statusBar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only supplies layout params unless
    // attachToParent adds the root below.
    View root = inflater.inflate(R.layout.activity_login_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginProblemBinding bind(@NonNull View rootView) {
    // The root view itself is the rootLayout.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before status_bar is checked.
    int id;
    missingId: {
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityLoginProblemBinding((RelativeLayout) rootView, rootLayout, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
