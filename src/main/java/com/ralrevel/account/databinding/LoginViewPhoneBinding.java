/*
 * Gives typed access to the login_view_phone layout: a ConstraintLayout root with an EditText, a
 * RelativeLayout and a TextView. inflate creates the tree and calls bind. bind looks the three
 * views up by id in a fixed order. It either builds the binding through the private constructor or
 * throws a NullPointerException that names the first missing id.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class LoginViewPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TextView tvIphonePreffix;

  private LoginViewPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etLoginPhone, @NonNull RelativeLayout rlDelete,
      @NonNull TextView tvIphonePreffix) {
    this.rootView = rootView;
    this.etLoginPhone = etLoginPhone;
    this.rlDelete = rlDelete;
    this.tvIphonePreffix = tvIphonePreffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is always the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.login_view_phone, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewPhoneBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, its id is reported below.
    int id;
    missingId: {
      id = R.id.et_login_phone;
      EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      // The search is limited to this root's subtree, so rl_delete here means this layout's view,
      // even though other layouts use the same id.
      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tv_iphone_preffix;
      TextView tvIphonePreffix = rootView.findViewById(id);
      if (tvIphonePreffix == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LoginViewPhoneBinding((ConstraintLayout) rootView, etLoginPhone, rlDelete,
          tvIphonePreffix);
    }
    // For example, if et_login_phone is found but rl_delete is not, id still equals R.id.rl_delete
    // and the message names it; tv_iphone_preffix is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
