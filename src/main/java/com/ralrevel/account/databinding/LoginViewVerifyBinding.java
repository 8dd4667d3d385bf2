/*
 * Inflates or binds the login_view_verify layout and exposes its ConstraintLayout root and one
 * SeparatedEditText child as final fields. Both inflate overloads end in bind, which looks the
 * child up by id and either builds the holder or throws naming the missing id.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;
import com.galtedex.core.ui.separatededittext.SeparatedEditText;

public final class LoginViewVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeparatedEditText etLoginVerify;

  private LoginViewVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeparatedEditText etLoginVerify) {
    this.rootView = rootView;
    this.etLoginVerify = etLoginVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving attachment to the next step; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.login_view_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewVerifyBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.et_login_verify;
      SeparatedEditText etLoginVerify = rootView.findViewById(id);
      if (etLoginVerify == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root type fails here.
      return new LoginViewVerifyBinding((ConstraintLayout) rootView, etLoginVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
