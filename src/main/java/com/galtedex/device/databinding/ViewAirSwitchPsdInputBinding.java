/*
 * Exposes the CheckBox, EditText, ImageView and RelativeLayout of layout view_air_switch_psd_input
 * as typed final fields. inflate creates the tree and passes its root to bind. bind checks the
 * four children by id in a fixed order before calling the private constructor. If any child is
 * absent, no binding is created, and the exception names the first missing id.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
public final class ViewAirSwitchPsdInputBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkEye;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final RelativeLayout rlDelete;

  private ViewAirSwitchPsdInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkEye, @NonNull EditText etInput, @NonNull ImageView ivPassword,
      @NonNull RelativeLayout rlDelete) {
    this.rootView = rootView;
    this.checkEye = checkEye;
    this.etInput = etInput;
    this.ivPassword = ivPassword;
    this.rlDelete = rlDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirSwitchPsdInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirSwitchPsdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent is used only for layout params. Attaching happens separately
    // below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_air_switch_psd_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirSwitchPsdInputBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The order is check_eye, et_input, iv_password, rl_delete. For example, if both et_input and
    // rl_delete are absent, the block breaks at et_input and only that id is reported.
    missingId: {
      id = R.id.check_eye;
      CheckBox checkEye = rootView.findViewById(id);
      if (checkEye == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = rootView.findViewById(id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      // All four lookups succeeded. The root cast here throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ViewAirSwitchPsdInputBinding((ConstraintLayout) rootView, checkEye, etInput,
          ivPassword, rlDelete);
    }
    // Turns the numeric id left by the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
