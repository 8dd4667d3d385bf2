/*
 * Holds typed references to the ConstraintLayout root of activity_support_5g and its nine
 * children. These are an ImageView, a nested ConstraintLayout layout_exit, a LinearLayout
 * layout_phone, five TextViews and a DeviceAddTitleView. Whether the root comes from inflate or is
 * passed straight to bind, bind resolves every child by id in a fixed order. The first child it
 * cannot find ends the search and is reported by resource name in a NullPointerException. A
 * returned binding therefore has all ten fields non-null, and getRoot gives the same root that was
 * bound.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

public final class ActivitySupport5gBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ConstraintLayout layoutExit;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  private ActivitySupport5gBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivResult,
      @NonNull ConstraintLayout layoutExit, @NonNull LinearLayout layoutPhone,
      @NonNull TextView tvExit, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.layoutExit = layoutExit;
    this.layoutPhone = layoutPhone;
    this.tvExit = tvExit;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupport5gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupport5gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent is used only to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_support_5g, parent, false);
    if (attachToParent) {
      // If attachToParent is true, a null parent causes a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupport5gBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      // layout_exit is itself a ConstraintLayout inside the root; findViewById searches the whole
      // tree, so its nesting depth does not matter.
      id = R.id.layout_exit;
      ConstraintLayout layoutExit = rootView.findViewById(id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // tv_tips1 is checked before tv_tips2, so if both are missing the error names tv_tips1.
      id = R.id.tv_tips1;
      TextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass; a root of another class then throws
      // ClassCastException.
      return new ActivitySupport5gBinding((ConstraintLayout) rootView, ivResult, layoutExit,
          layoutPhone, tvExit, tvPhone, tvPhoneTitle, tvTips1, tvTips2, viewTitle);
    }
    // id still holds the failed lookup, so if only view_title is absent the message names
    // view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
