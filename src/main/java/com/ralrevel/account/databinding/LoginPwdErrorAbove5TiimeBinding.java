/*
 * Gives typed access to the login_pwd_error_above_5_tiime layout: a LinearLayout root with four
 * TextViews. The inflate overloads create the tree and pass its root to bind. bind looks up the
 * four views by id in a fixed order. It either stores them through the private constructor or
 * throws a NullPointerException naming the first missing id.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class LoginPwdErrorAbove5TiimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four public fields are final and are set only by the constructor, so they are non-null
   * whenever an instance exists.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final TextView tvTitle;

  private LoginPwdErrorAbove5TiimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView forgotPassword,
      @NonNull TextView phoneLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.forgotPassword = forgotPassword;
    this.phoneLogin = phoneLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPwdErrorAbove5TiimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned LinearLayout has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPwdErrorAbove5TiimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.login_pwd_error_above_5_tiime, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPwdErrorAbove5TiimeBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, its id is reported below.
    int id;
    // A null lookup breaks out with id still set to the id being searched; for example, with
    // phone_login absent, cancel_button and forgot_password are found and phone_login is reported.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.phone_login;
      TextView phoneLogin = rootView.findViewById(id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new LoginPwdErrorAbove5TiimeBinding((LinearLayout) rootView, cancelButton,
          forgotPassword, phoneLogin, tvTitle);
    }
    // The resource name makes the failure message show the id's name rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
