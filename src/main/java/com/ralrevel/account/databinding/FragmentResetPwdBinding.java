/*
 * Inflates the fragment_reset_pwd layout, or wraps a given root, and resolves ten of its views
 * into public final fields. Three of them have the imported PasswordView, PasswordStrengthView and
 * PasswordLegalView types. inflate always delegates to bind. bind checks each id in order and
 * calls the private constructor only once all ten are present; otherwise it throws a
 * NullPointerException naming the first missing id. Nothing is mutated after construction.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;
import com.ralrevel.account.view.PasswordLegalView;
import com.ralrevel.account.view.PasswordStrengthView;
import com.ralrevel.account.view.PasswordView;

public final class FragmentResetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView here, not Button, so the btn_next view in this layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout layoutRegionBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerifyLoginSubtitle;

  @NonNull
  public final TextView tvVerifyLoginTitle;

  @NonNull
  public final PasswordView viewPassword;

  @NonNull
  public final PasswordStrengthView viewPasswordstrength;

  @NonNull
  public final PasswordLegalView viewPwdLegal;

  /**
   * Private; bind calls it only after confirming that every view exists.
   */
  private FragmentResetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull FrameLayout layoutRegionBack, @NonNull View statusBar, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle, @NonNull TextView tvVerifyLoginSubtitle,
      @NonNull TextView tvVerifyLoginTitle, @NonNull PasswordView viewPassword,
      @NonNull PasswordStrengthView viewPasswordstrength, @NonNull PasswordLegalView viewPwdLegal) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutRegionBack = layoutRegionBack;
    this.statusBar = statusBar;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvVerifyLoginSubtitle = tvVerifyLoginSubtitle;
    this.tvVerifyLoginTitle = tvVerifyLoginTitle;
    this.viewPassword = viewPassword;
    this.viewPasswordstrength = viewPasswordstrength;
    this.viewPwdLegal = viewPwdLegal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is unattached and has no parent-derived layout params.
   */
  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching happens through the
    // addView below. A true flag requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root containing these ids, but the root must be a ConstraintLayout for the cast
   * in the return statement.
   */
  @NonNull
  public static FragmentResetPwdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      // Because findViewById is generic, this assignment casts. A btn_next of an unrelated class
      // throws ClassCastException, not the missing-view exception.
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_region_back;
      FrameLayout layoutRegionBack = rootView.findViewById(id);
      if (layoutRegionBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_login_subtitle;
      TextView tvVerifyLoginSubtitle = rootView.findViewById(id);
      if (tvVerifyLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_login_title;
      TextView tvVerifyLoginTitle = rootView.findViewById(id);
      if (tvVerifyLoginTitle == null) {
        break missingId;
      }

      id = R.id.view_password;
      PasswordView viewPassword = rootView.findViewById(id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.view_passwordstrength;
      PasswordStrengthView viewPasswordstrength = rootView.findViewById(id);
      if (viewPasswordstrength == null) {
        break missingId;
      }

      id = R.id.view_pwd_legal;
      PasswordLegalView viewPwdLegal = rootView.findViewById(id);
      if (viewPwdLegal == null) {
        break missingId;
      }

      // Eight of the arguments are TextViews or the custom views, so their order must match the
      // constructor's exactly; a mismatch between same-typed TextViews compiles silently.
      return new FragmentResetPwdBinding((ConstraintLayout) rootView, btnNext, layoutRegionBack,
          statusBar, tvSkip, tvTitle, tvVerifyLoginSubtitle, tvVerifyLoginTitle, viewPassword,
          viewPasswordstrength, viewPwdLegal);
    }
    // id still holds the failed lookup. For example, a layout without view_pwd_legal but with
    // every earlier id reports "com.ralrevel.account:id/view_pwd_legal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
