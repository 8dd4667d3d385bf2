/*
 * Binds the verification code entry screen's layout to typed references under a ConstraintLayout
 * root. The inflate overloads inflate the layout and pass its root to bind, which finds the six
 * child views in a fixed order. The class shares the view types and most ids with the device
 * password binding, but the input field comes from et_input rather than et_sn.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;
import com.galtedex.device.ui.widget.InputSCcodeEt;

public final class ActivityInputVaildCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.et_input and must be an InputSCcodeEt there, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final InputSCcodeEt etInput;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvSnTitle;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  private ActivityInputVaildCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputSCcodeEt etInput, @NonNull ImageView ivResult, @NonNull TextView tvDesc,
      @NonNull TextView tvGo, @NonNull TextView tvSnTitle,
      @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivResult = ivResult;
    this.tvDesc = tvDesc;
    this.tvGo = tvGo;
    this.tvSnTitle = tvSnTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputVaildCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputVaildCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps attaching under the
    // caller's control. A true flag with a null parent cannot be honoured.
    View root = inflater.inflate(R.layout.activity_input_vaild_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputVaildCodeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // If a lookup fails, the block is left with id still set to that view, and the code after the
    // block turns it into a resource name for the exception message.
    missingId: {
      id = R.id.et_input;
      InputSCcodeEt etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_sn_title;
      TextView tvSnTitle = rootView.findViewById(id);
      if (tvSnTitle == null) {
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast then requires a ConstraintLayout.
      return new ActivityInputVaildCodeBinding((ConstraintLayout) rootView, etInput, ivResult,
          tvDesc, tvGo, tvSnTitle, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
