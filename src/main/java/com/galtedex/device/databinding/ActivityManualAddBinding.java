/*
 * Gives typed, non-null references to the ConstraintLayout root of activity_manual_add and its
 * five children, including the custom DeviceSNEt and DeviceAddTitleView widgets. Callers either
 * inflate, which always builds a detached tree and then optionally adds it to the parent, or pass
 * an existing root to bind. bind resolves the children one by one and throws on the first missing
 * id, so a returned binding never holds a null field.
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
import com.galtedex.device.ui.widget.DeviceSNEt;

public final class ActivityManualAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceSNEt etSn;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvSnTitle;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  private ActivityManualAddBinding(@NonNull ConstraintLayout rootView, @NonNull DeviceSNEt etSn,
      @NonNull ImageView ivResult, @NonNull TextView tvGo, @NonNull TextView tvSnTitle,
      @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.etSn = etSn;
    this.ivResult = ivResult;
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
  public static ActivityManualAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as passing a null parent with attachToParent false: nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manual_add, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualAddBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported when several are missing: et_sn is
      // checked first and view_title last.
      id = R.id.et_sn;
      // The found view is cast to the declared type, so a view with this id but another class
      // throws ClassCastException instead of the missing-view message.
      DeviceSNEt etSn = rootView.findViewById(id);
      if (etSn == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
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

      return new ActivityManualAddBinding((ConstraintLayout) rootView, etSn, ivResult, tvGo,
          tvSnTitle, viewTitle);
    }
    // getResourceName yields the full name, of the form package:id/tv_go when tv_go was the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
