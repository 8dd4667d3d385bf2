/*
 * Gives typed access to the login_view_password layout: a ConstraintLayout root holding a
 * NoPasteEditText, an ImageView and two RelativeLayouts. inflate builds the tree and hands it to
 * bind. bind finds the four views by id in a fixed order and passes them to the private
 * constructor. If any view is absent, bind throws a NullPointerException naming the first id it
 * could not find.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;
import com.ralrevel.account.view.NoPasteEditText;

public final class LoginViewPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The text field's type is a custom EditText class from this module; the binding only locates it
   * and does not configure it.
   */
  @NonNull
  public final NoPasteEditText etLoginPwd;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlVisible;

  private LoginViewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoPasteEditText etLoginPwd, @NonNull ImageView ivEye,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlVisible) {
    this.rootView = rootView;
    this.etLoginPwd = etLoginPwd;
    this.ivEye = ivEye;
    this.rlDelete = rlDelete;
    this.rlVisible = rlVisible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.login_view_password, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewPasswordBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, its id is reported below.
    int id;
    missingId: {
      id = R.id.et_login_pwd;
      // If a view with this id is not a NoPasteEditText, the assignment throws ClassCastException
      // instead of producing null.
      NoPasteEditText etLoginPwd = rootView.findViewById(id);
      if (etLoginPwd == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      // findViewById searches only within this root, so an id such as rl_delete, which is also
      // used by other layouts, resolves to this layout's own view.
      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_visible;
      RelativeLayout rlVisible = rootView.findViewById(id);
      if (rlVisible == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LoginViewPasswordBinding((ConstraintLayout) rootView, etLoginPwd, ivEye, rlDelete,
          rlVisible);
    }
    // id holds whichever of the four lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
