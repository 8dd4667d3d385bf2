/*
 * Gives typed, non-null access to the views of the fragment_verify_login layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds fourteen descendant views by id and hands them, with the root, to the private constructor,
 * so each public field is set once and is final. If an id cannot be found, bind throws a
 * NullPointerException that names it, so no instance is ever built with a view missing.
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

public final class FragmentVerifyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView btnOtherOneStep;

  @NonNull
  public final ImageView btnOtherPassword;

  @NonNull
  public final ImageView btnOtherVerify;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final FrameLayout layoutRegionBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvVerifyLoginSubtitle;

  @NonNull
  public final TextView tvVerifyLoginTitle;

  @NonNull
  public final PasswordView viewPassword;

  @NonNull
  public final PhoneView viewPhone;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentVerifyLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView btnOtherOneStep, @NonNull ImageView btnOtherPassword,
      @NonNull ImageView btnOtherVerify, @NonNull CheckBox checkAgreement,
      @NonNull FrameLayout layoutRegionBack, @NonNull View statusBar,
      @NonNull TextView tvAgreement, @NonNull TextView tvForget, @NonNull TextView tvOther,
      @NonNull TextView tvVerifyLoginSubtitle, @NonNull TextView tvVerifyLoginTitle,
      @NonNull PasswordView viewPassword, @NonNull PhoneView viewPhone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOtherOneStep = btnOtherOneStep;
    this.btnOtherPassword = btnOtherPassword;
    this.btnOtherVerify = btnOtherVerify;
    this.checkAgreement = checkAgreement;
    this.layoutRegionBack = layoutRegionBack;
    this.statusBar = statusBar;
    this.tvAgreement = tvAgreement;
    this.tvForget = tvForget;
    this.tvOther = tvOther;
    this.tvVerifyLoginSubtitle = tvVerifyLoginSubtitle;
    this.tvVerifyLoginTitle = tvVerifyLoginTitle;
    this.viewPassword = viewPassword;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, which is the view a caller attaches or displays.
    return rootView;
  }

  @NonNull
  public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which bind needs for its lookups and cast; the parent, if given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_verify_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyLoginBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, its id is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so
    // reaching the return means all fourteen were found. The order is fixed: if both tv_forget and
    // view_phone are absent, only tv_forget is reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_other_oneStep;
      ImageView btnOtherOneStep = rootView.findViewById(id);
      if (btnOtherOneStep == null) {
        break missingId;
      }

      id = R.id.btn_other_password;
      ImageView btnOtherPassword = rootView.findViewById(id);
      if (btnOtherPassword == null) {
        break missingId;
      }

      id = R.id.btn_other_verify;
      ImageView btnOtherVerify = rootView.findViewById(id);
      if (btnOtherVerify == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      CheckBox checkAgreement = rootView.findViewById(id);
      if (checkAgreement == null) {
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

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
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
      // findViewById is generic, so a view with this id that is not a PasswordView throws
      // ClassCastException at this assignment rather than reaching the null check.
      PasswordView viewPassword = rootView.findViewById(id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.view_phone;
      PhoneView viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here, after every lookup has succeeded.
      return new FragmentVerifyLoginBinding((ConstraintLayout) rootView, btnNext, btnOtherOneStep,
          btnOtherPassword, btnOtherVerify, checkAgreement, layoutRegionBack, statusBar,
          tvAgreement, tvForget, tvOther, tvVerifyLoginSubtitle, tvVerifyLoginTitle, viewPassword,
          viewPhone);
    }
    // getResourceName turns the int id into its full resource name for the message, for example
    // the entry tv_forget in this package.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing inside bind surfaces a missing view at once, rather than later when a field would
    // first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
