/*
 * Holds typed references to the eleven views of the fragment_input_verify_login layout: back
 * controls, a status bar, help and phone number text, resend and timer text, a title and subtitle,
 * and a VerifyView. The ConstraintLayout root is exposed twice, as rootView and as pageContainer.
 * The inflate overloads inflate the layout and hand its root to bind. bind checks each required
 * child in a fixed order and throws for the first one that is absent. The fields are final and are
 * set once by the private constructor.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;
import com.ralrevel.account.view.VerifyView;

public final class FragmentInputVerifyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutRegionBack;

  /**
   * Same object as rootView; bind does not look it up by id.
   */
  @NonNull
  public final ConstraintLayout pageContainer;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvVerifyBtnResend;

  @NonNull
  public final TextView tvVerifyBtnTimer;

  @NonNull
  public final TextView tvVerifyLoginSubtitle;

  @NonNull
  public final TextView tvVerifyLoginTitle;

  @NonNull
  public final VerifyView viewVerify;

  /**
   * Private, and called only from bind. Several arguments share the TextView type, so swapping two
   * of them in bind's call would still compile but would bind the wrong views.
   */
  private FragmentInputVerifyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull FrameLayout layoutRegionBack,
      @NonNull ConstraintLayout pageContainer, @NonNull View statusBar, @NonNull TextView tvHelp,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvVerifyBtnResend,
      @NonNull TextView tvVerifyBtnTimer, @NonNull TextView tvVerifyLoginSubtitle,
      @NonNull TextView tvVerifyLoginTitle, @NonNull VerifyView viewVerify) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutRegionBack = layoutRegionBack;
    this.pageContainer = pageContainer;
    this.statusBar = statusBar;
    this.tvHelp = tvHelp;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvVerifyBtnResend = tvVerifyBtnResend;
    this.tvVerifyBtnTimer = tvVerifyBtnTimer;
    this.tvVerifyLoginSubtitle = tvVerifyLoginSubtitle;
    this.tvVerifyLoginTitle = tvVerifyLoginTitle;
    this.viewVerify = viewVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputVerifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated with no parent to derive layout params from and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputVerifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below attaches the root only when attachToParent
    // is true, and throws NullPointerException if parent is null in that case.
    View root = inflater.inflate(R.layout.fragment_input_verify_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputVerifyLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_region_back;
      FrameLayout layoutRegionBack = (FrameLayout) rootView.findViewById(id);
      if (layoutRegionBack == null) {
        break missingId;
      }

      // The root view itself is the page container.
      ConstraintLayout pageContainer = (ConstraintLayout) rootView;

      // The root cast just above runs after the first two lookups. A non-ConstraintLayout root
      // with iv_back or layout_region_back missing reports that id; otherwise it throws
      // ClassCastException.
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = (TextView) rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = (TextView) rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Each check overwrites id, so the message names the check that failed. For example, if
      // tv_help and tv_phone_number were found but this view was not, the error names
      // tv_verify_btn_resend.
      id = R.id.tv_verify_btn_resend;
      TextView tvVerifyBtnResend = (TextView) rootView.findViewById(id);
      if (tvVerifyBtnResend == null) {
        break missingId;
      }

      id = R.id.tv_verify_btn_timer;
      TextView tvVerifyBtnTimer = (TextView) rootView.findViewById(id);
      if (tvVerifyBtnTimer == null) {
        break missingId;
      }

      id = R.id.tv_verify_login_subtitle;
      TextView tvVerifyLoginSubtitle = (TextView) rootView.findViewById(id);
      if (tvVerifyLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_login_title;
      TextView tvVerifyLoginTitle = (TextView) rootView.findViewById(id);
      if (tvVerifyLoginTitle == null) {
        break missingId;
      }

      id = R.id.view_verify;
      // Cast to VerifyView; a view of another type under view_verify throws ClassCastException.
      VerifyView viewVerify = (VerifyView) rootView.findViewById(id);
      if (viewVerify == null) {
        break missingId;
      }

      return new FragmentInputVerifyLoginBinding((ConstraintLayout) rootView, ivBack,
          layoutRegionBack, pageContainer, statusBar, tvHelp, tvPhoneNumber, tvVerifyBtnResend,
          tvVerifyBtnTimer, tvVerifyLoginSubtitle, tvVerifyLoginTitle, viewVerify);
    }
    // The labeled block is left only by break, so reaching this line means the view for id was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
