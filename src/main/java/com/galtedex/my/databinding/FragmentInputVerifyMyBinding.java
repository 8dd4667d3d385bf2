/*
 * Wraps the fragment_input_verify_my layout, which holds a title, five text views and a
 * VerifyView, in a binding with one final field per view. inflate builds the tree and delegates to
 * bind. bind looks up the seven children in declaration order and stops at the first one that is
 * absent, throwing with its resource name. A successful result exposes the root through getRoot
 * and each child through its field.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.VerifyView;

public final class FragmentInputVerifyMyBinding implements ViewBinding {
  /**
   * Set only from bind's argument after a cast to ConstraintLayout. The top element of the layout
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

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

  private FragmentInputVerifyMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle title, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvVerifyBtnResend, @NonNull TextView tvVerifyBtnTimer,
      @NonNull TextView tvVerifyLoginSubtitle, @NonNull TextView tvVerifyLoginTitle,
      @NonNull VerifyView viewVerify) {
    this.rootView = rootView;
    this.title = title;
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
  public static FragmentInputVerifyMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputVerifyMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument here is always false, so the return value is the layout's own
    // root. A given parent contributes only layout params at this point.
    View root = inflater.inflate(R.layout.fragment_input_verify_my, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputVerifyMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. If two views share an id, the first
      // match found is bound.
      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_verify_btn_resend;
      TextView tvVerifyBtnResend = rootView.findViewById(id);
      if (tvVerifyBtnResend == null) {
        break missingId;
      }

      id = R.id.tv_verify_btn_timer;
      TextView tvVerifyBtnTimer = rootView.findViewById(id);
      if (tvVerifyBtnTimer == null) {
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

      id = R.id.view_verify;
      VerifyView viewVerify = rootView.findViewById(id);
      if (viewVerify == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point, so none of the constructor arguments is null.
      return new FragmentInputVerifyMyBinding((ConstraintLayout) rootView, title, tvPhoneNumber,
          tvVerifyBtnResend, tvVerifyBtnTimer, tvVerifyLoginSubtitle, tvVerifyLoginTitle,
          viewVerify);
    }
    // Example: with title and tv_phone_number present but tv_verify_btn_resend absent, id equals
    // R.id.tv_verify_btn_resend. Its resource name is appended to the message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
