/*
 * Inflates the fragment_set_new_password_login layout, or wraps a given root, and resolves eleven
 * views into public final fields, nine of them TextViews. Both inflate overloads route into bind.
 * bind looks the ids up one after another and stops at the first that yields null. It creates the
 * binding through the private constructor only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the failing id. The instance holds no mutable state.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;
import com.ralrevel.account.view.PasswordView;

/**
 * Eight of the fields are plain TextViews, including tvWeak, tvAverage and tvStrong, so the
 * compiler cannot catch a mix-up between them.
 */
public final class FragmentSetNewPasswordLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout layoutRegionBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvStrengthType;

  @NonNull
  public final TextView tvStrong;

  @NonNull
  public final TextView tvVerifyBtnResend;

  @NonNull
  public final TextView tvVerifyLoginSubtitle;

  @NonNull
  public final TextView tvVerifyLoginTitle;

  @NonNull
  public final TextView tvWeak;

  @NonNull
  public final PasswordView viewPassword;

  /**
   * Private; bind reaches it only after all eleven views were found.
   */
  private FragmentSetNewPasswordLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull FrameLayout layoutRegionBack, @NonNull View statusBar,
      @NonNull TextView tvAverage, @NonNull TextView tvStrengthType, @NonNull TextView tvStrong,
      @NonNull TextView tvVerifyBtnResend, @NonNull TextView tvVerifyLoginSubtitle,
      @NonNull TextView tvVerifyLoginTitle, @NonNull TextView tvWeak,
      @NonNull PasswordView viewPassword) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutRegionBack = layoutRegionBack;
    this.statusBar = statusBar;
    this.tvAverage = tvAverage;
    this.tvStrengthType = tvStrengthType;
    this.tvStrong = tvStrong;
    this.tvVerifyBtnResend = tvVerifyBtnResend;
    this.tvVerifyLoginSubtitle = tvVerifyLoginSubtitle;
    this.tvVerifyLoginTitle = tvVerifyLoginTitle;
    this.tvWeak = tvWeak;
    this.viewPassword = viewPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root is neither attached nor given parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentSetNewPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNewPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and addView below performs any
    // attaching. With the flag true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_set_new_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, which must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentSetNewPasswordLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      // The generic findViewById casts on assignment, so a non-Button under btn_next fails with
      // ClassCastException rather than the missing-view message.
      Button btnNext = rootView.findViewById(id);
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

      id = R.id.tv_average;
      TextView tvAverage = rootView.findViewById(id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_strength_type;
      TextView tvStrengthType = rootView.findViewById(id);
      if (tvStrengthType == null) {
        break missingId;
      }

      id = R.id.tv_strong;
      TextView tvStrong = rootView.findViewById(id);
      if (tvStrong == null) {
        break missingId;
      }

      id = R.id.tv_verify_btn_resend;
      TextView tvVerifyBtnResend = rootView.findViewById(id);
      if (tvVerifyBtnResend == null) {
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

      id = R.id.tv_weak;
      TextView tvWeak = rootView.findViewById(id);
      if (tvWeak == null) {
        break missingId;
      }

      id = R.id.view_password;
      PasswordView viewPassword = rootView.findViewById(id);
      if (viewPassword == null) {
        break missingId;
      }

      // Positional arguments must match the constructor. Swapping tvAverage, tvStrong or tvWeak
      // would compile and point each field at the wrong label.
      return new FragmentSetNewPasswordLoginBinding((ConstraintLayout) rootView, btnNext,
          layoutRegionBack, statusBar, tvAverage, tvStrengthType, tvStrong, tvVerifyBtnResend,
          tvVerifyLoginSubtitle, tvVerifyLoginTitle, tvWeak, viewPassword);
    }
    // id still names the lookup that failed. For example, a layout with every id except tv_weak
    // reports "com.ralrevel.account:id/tv_weak".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
