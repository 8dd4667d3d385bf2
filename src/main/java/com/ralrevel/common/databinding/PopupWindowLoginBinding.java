/*
 * Wraps the popup_window_login layout, whose only bound view is its ConstraintLayout root. bind
 * exposes that root twice, as getRoot() and as clView, and both refer to the same object.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

import java.util.Objects;

public final class PopupWindowLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  private PopupWindowLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView) {
    this.rootView = rootView;
    this.clView = clView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.popup_window_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowLoginBinding bind(@NonNull View rootView) {
    // No child lookup is done here, so a null view is rejected up front with a
    // NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // clView is the root itself, cast once; a root that is not a ConstraintLayout throws
    // ClassCastException.
    ConstraintLayout clView = (ConstraintLayout) rootView;

    return new PopupWindowLoginBinding((ConstraintLayout) rootView, clView);
  }
}
