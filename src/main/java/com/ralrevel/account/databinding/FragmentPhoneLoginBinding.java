/*
 * Inflates the fragment_phone_login layout, or wraps an already inflated one, and resolves twelve
 * of its views by id into public final fields. Both inflate overloads end in bind. bind runs the
 * lookups in a fixed order and calls the private constructor only once every lookup has returned a
 * view, so a built instance has every field set. If the layout lacks any listed id, bind throws a
 * NullPointerException naming that id rather than returning a partial binding. No field changes
 * after construction.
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
import com.ralrevel.account.view.PhoneView;

public final class FragmentPhoneLoginBinding implements ViewBinding {
  /**
   * The view the lookups searched under; getRoot returns this same instance that was passed to
   * bind.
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
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvVerifyLoginSubtitle;

  @NonNull
  public final TextView tvVerifyLoginTitle;

  @NonNull
  public final PhoneView viewPhone;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after all
   * twelve lookups returned non-null.
   */
  private FragmentPhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView btnWeixin, @NonNull CheckBox checkAgreement,
      @NonNull View checkAgreementArea, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutRegionBack, @NonNull View statusBar,
      @NonNull TextView tvAgreement, @NonNull TextView tvPwdLogin,
      @NonNull TextView tvVerifyLoginSubtitle, @NonNull TextView tvVerifyLoginTitle,
      @NonNull PhoneView viewPhone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnWeixin = btnWeixin;
    this.checkAgreement = checkAgreement;
    this.checkAgreementArea = checkAgreementArea;
    this.ivBack = ivBack;
    this.layoutRegionBack = layoutRegionBack;
    this.statusBar = statusBar;
    this.tvAgreement = tvAgreement;
    this.tvPwdLogin = tvPwdLogin;
    this.tvVerifyLoginSubtitle = tvVerifyLoginSubtitle;
    this.tvVerifyLoginTitle = tvVerifyLoginTitle;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's layout params are not built from a parent.
   */
  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it. The
    // false flag leaves attaching to the explicit addView below. If attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether it is detached or has just been attached, and each lookup
    // searches that root and its descendants.
    return bind(root);
  }

  /**
   * Also callable on a root inflated elsewhere. That root must be a ConstraintLayout, or the cast
   * at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run from btn_next to view_phone, so when several views are absent only the first
      // one in this order is reported.
      id = R.id.btn_next;
      // findViewById is generic, so assigning its result to Button casts it. A view of another
      // class under btn_next throws ClassCastException instead of reaching the missing-id report.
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

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = rootView.findViewById(id);
      if (tvPwdLogin == null) {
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

      id = R.id.view_phone;
      PhoneView viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several are TextViews, so
      // swapping two of them would compile and silently bind the wrong widgets.
      return new FragmentPhoneLoginBinding((ConstraintLayout) rootView, btnNext, btnWeixin,
          checkAgreement, checkAgreementArea, ivBack, layoutRegionBack, statusBar, tvAgreement,
          tvPwdLogin, tvVerifyLoginSubtitle, tvVerifyLoginTitle, viewPhone);
    }
    // id still holds the lookup that failed, so its resource name goes into the message, for
    // example "com.ralrevel.account:id/view_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
