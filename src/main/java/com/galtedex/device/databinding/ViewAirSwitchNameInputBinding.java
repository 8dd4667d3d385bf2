/*
 * Binds the EditText, ImageView and RelativeLayout of layout view_air_switch_name_input to typed
 * final fields. The inflate overloads inflate the layout and delegate to bind. bind resolves the
 * three children by id and builds the binding only if none is missing. Otherwise it throws with
 * the name of the first absent id.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * This class contains a bunch of view declared in your layout file.
 */
public final class ViewAirSwitchNameInputBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot. bind casts the passed view to this type when it
   * constructs the binding.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final ImageView ivUserName;

  @NonNull
  public final RelativeLayout rlDelete;

  private ViewAirSwitchNameInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etLoginPhone, @NonNull ImageView ivUserName, @NonNull RelativeLayout rlDelete) {
    this.rootView = rootView;
    this.etLoginPhone = etLoginPhone;
    this.ivUserName = ivUserName;
    this.rlDelete = rlDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirSwitchNameInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirSwitchNameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. The attach, if requested, happens in the
    // following addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_air_switch_name_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirSwitchNameInputBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run as et_login_phone, iv_user_name, then rl_delete. id always holds the id of the
    // lookup that just ran, so a break reports exactly that one.
    missingId: {
      id = R.id.et_login_phone;
      EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.iv_user_name;
      ImageView ivUserName = rootView.findViewById(id);
      if (ivUserName == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      // Reached only with all three views non-null.
      return new ViewAirSwitchNameInputBinding((ConstraintLayout) rootView, etLoginPhone, ivUserName,
          rlDelete);
    }
    // getResourceName resolves the id through the root's Resources into package:type/entry form.
    // For example, a missing rl_delete is named as id/rl_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
