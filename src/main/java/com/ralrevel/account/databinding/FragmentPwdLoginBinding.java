/*
 * Inflates the fragment_pwd_login layout, or wraps an existing root, and resolves fourteen of its
 * views into public final fields. Compared with the phone login binding it adds tv_forget and
 * view_password, and has tv_phone_login where that binding has tv_pwd_login. Control always passes
 * from inflate to bind. bind looks each id up in turn, breaks out at the first null, and only
 * after all lookups succeed calls the private constructor. A missing id ends in a
 * NullPointerException naming that id. The fields are final, so the binding never changes after
 * construction.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;
import com.ralrevel.account.view.PasswordView;
import com.ralrevel.account.view.PhoneView;

public final class FragmentPwdLoginBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same object given to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView btnWeixin;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final View checkAgreementArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutRegionBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvVerifyLoginSubtitle;

  @NonNull
  public final TextView tvVerifyLoginTitle;

  @NonNull
  public final PasswordView viewPassword;

  @NonNull
  public final PhoneView viewPhone;

  private FragmentPwdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView btnWeixin, @NonNull CheckBox checkAgreement,
      @NonNull View checkAgreementArea, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutRegionBack, @NonNull View statusBar,
      @NonNull TextView tvAgreement, @NonNull TextView tvForget, @NonNull TextView tvPhoneLogin,
      @NonNull TextView tvVerifyLoginSubtitle, @NonNull TextView tvVerifyLoginTitle,
      @NonNull PasswordView viewPassword, @NonNull PhoneView viewPhone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnWeixin = btnWeixin;
    this.checkAgreement = checkAgreement;
    this.checkAgreementArea = checkAgreementArea;
    this.ivBack = ivBack;
    this.layoutRegionBack = layoutRegionBack;
    this.statusBar = statusBar;
    this.tvAgreement = tvAgreement;
    this.tvForget = tvForget;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvVerifyLoginSubtitle = tvVerifyLoginSubtitle;
    this.tvVerifyLoginTitle = tvVerifyLoginTitle;
    this.viewPassword = viewPassword;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater build layout params that suit it, while false defers
    // attaching to addView below. A true attachToParent with a null parent throws on that addView.
    View root = inflater.inflate(R.layout.fragment_pwd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root that holds these ids. The root must itself be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      // The generic findViewById casts on assignment, so a btn_next that is not a Button fails
      // with ClassCastException rather than as a missing view.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_weixin;
      ImageView btnWeixin = rootView.findViewById(id);
      if (btnWeixin == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      CheckBox checkAgreement = rootView.findViewById(id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.check_agreement_area;
      View checkAgreementArea = rootView.findViewById(id);
      if (checkAgreementArea == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = rootView.findViewById(id);
      if (tvPhoneLogin == null) {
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

      // view_password and view_phone come last, so their absence is reported only when every
      // earlier id was found.
      id = R.id.view_password;
      PasswordView viewPassword = rootView.findViewById(id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.view_phone;
      PhoneView viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // tvForget and tvPhoneLogin are both TextViews next to each other in the argument list.
      // Swapping them would still compile but would bind each field to the other widget.
      return new FragmentPwdLoginBinding((ConstraintLayout) rootView, btnNext, btnWeixin,
          checkAgreement, checkAgreementArea, ivBack, layoutRegionBack, statusBar, tvAgreement,
          tvForget, tvPhoneLogin, tvVerifyLoginSubtitle, tvVerifyLoginTitle, viewPassword,
          viewPhone);
    }
    // id keeps the value of the lookup that broke out. For example, if only view_password is
    // absent, the message ends with "com.ralrevel.account:id/view_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
