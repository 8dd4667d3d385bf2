/*
 * Gives typed access to the EditText and RelativeLayout of layout view_device_sn_input. inflate
 * builds the tree and passes the root to bind. bind requires both children by id before it
 * constructs the binding, and throws an exception naming the first missing id.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * This class contains a bunch of view declared in your layout file.
 */
public final class ViewDeviceSnInputBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot. bind casts to this type at construction.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final RelativeLayout rlDelete;

  private ViewDeviceSnInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etLoginPhone, @NonNull RelativeLayout rlDelete) {
    this.rootView = rootView;
    this.etLoginPhone = etLoginPhone;
    this.rlDelete = rlDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceSnInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceSnInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params, and the addView call
    // below performs any requested attach.
    View root = inflater.inflate(R.layout.view_device_sn_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceSnInputBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Two ordered lookups: et_login_phone, then rl_delete. The id of the one that fails is left in
    // id when the block breaks.
    missingId: {
      id = R.id.et_login_phone;
      EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      // Both lookups returned views. The root cast throws ClassCastException if the root is of
      // another type.
      return new ViewDeviceSnInputBinding((ConstraintLayout) rootView, etLoginPhone, rlDelete);
    }
    // For example, a missing et_login_phone yields a message ending in id/et_login_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
