/*
 * Gives typed access to the children of the activity_wlan_add_step1 layout. Both inflate overloads
 * end in bind, which looks up each required child once and stops at the first missing one. If
 * every child is found, it builds a binding whose fields never change afterwards.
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

public final class ActivityWlanAddStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNoSound;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  private ActivityWlanAddStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResult, @NonNull TextView tvLan, @NonNull TextView tvNext,
      @NonNull TextView tvNoSound, @NonNull TextView tvResult,
      @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvLan = tvLan;
    this.tvNext = tvNext;
    this.tvNoSound = tvNoSound;
    this.tvResult = tvResult;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWlanAddStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater creates no parent LayoutParams, so layout_ attributes on
    // the root element are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWlanAddStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets parent supply LayoutParams. Attaching
    // is done explicitly afterwards, so attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_wlan_add_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind fails, the view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWlanAddStep1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_lan;
      TextView tvLan = rootView.findViewById(id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_no_sound;
      TextView tvNoSound = rootView.findViewById(id);
      if (tvNoSound == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // Built only when all six lookups succeed.
      return new ActivityWlanAddStep1Binding((ConstraintLayout) rootView, ivResult, tvLan, tvNext,
          tvNoSound, tvResult, viewTitle);
    }
    // getResourceName renders the kept int id in package:type/entry form. For example, if tv_lan
    // is absent, the iv_result check passes and the message ends with id/tv_lan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
