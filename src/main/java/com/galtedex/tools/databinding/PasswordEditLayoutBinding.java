/*
 * Wraps the password_edit_layout hierarchy in a holder of typed, non-null view references. Both
 * inflate overloads funnel into bind, which finds each required child by id, throws naming the
 * first one absent, and otherwise builds the holder. The LinearLayout root doubles as llEdit.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;

public final class PasswordEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShowHide;

  /**
   * Same object as the root, not a looked-up child, so llEdit and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvRestartSend;

  private PasswordEditLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassword1,
      @NonNull ImageView ivDelete, @NonNull ImageView ivShowHide, @NonNull LinearLayout llEdit,
      @NonNull TextView tvRestartSend) {
    this.rootView = rootView;
    this.etPassword1 = etPassword1;
    this.ivDelete = ivDelete;
    this.ivShowHide = ivShowHide;
    this.llEdit = llEdit;
    this.tvRestartSend = tvRestartSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can give the root matching layout params. Attaching is
    // done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.password_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordEditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_password1;
      EditText etPassword1 = (EditText) rootView.findViewById(id);
      if (etPassword1 == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_show_hide;
      ImageView ivShowHide = (ImageView) rootView.findViewById(id);
      if (ivShowHide == null) {
        break missingId;
      }

      // No lookup here: the root serves as llEdit. A root that is not a LinearLayout fails with
      // ClassCastException rather than the exception below.
      LinearLayout llEdit = (LinearLayout) rootView;

      id = R.id.tv_restart_send;
      TextView tvRestartSend = (TextView) rootView.findViewById(id);
      if (tvRestartSend == null) {
        break missingId;
      }

      return new PasswordEditLayoutBinding((LinearLayout) rootView, etPassword1, ivDelete,
          ivShowHide, llEdit, tvRestartSend);
    }
    // Example: with et_password1 and iv_delete found but iv_show_hide absent, id still holds
    // R.id.iv_show_hide. The message names it, and tv_restart_send is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
