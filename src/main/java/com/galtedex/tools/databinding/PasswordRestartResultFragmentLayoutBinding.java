/*
 * Gives typed, non-null access to the views of password_restart_result_fragment_layout, whose root
 * must be a ConstraintLayout. The one-argument inflate delegates with no parent, and the
 * three-argument form inflates and optionally attaches. Both hand the root to bind, which checks
 * five ids in a fixed order and either returns the holder or throws for the first missing id.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class PasswordRestartResultFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final ImageView ivResult;

  /**
   * Matched by class through the cast in bind, so a view with id title of another class raises
   * ClassCastException there.
   */
  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTip;

  private PasswordRestartResultFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSend, @NonNull ImageView ivResult,
      @NonNull ToolsRestartTitleView title, @NonNull TextView tvResult, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.ivResult = ivResult;
    this.title = title;
    this.tvResult = tvResult;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRestartResultFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRestartResultFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the view is added once, by the addView below. bind
    // therefore receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.password_restart_result_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRestartResultFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves the missing view's id for the
      // message. findViewById also checks the root itself.
      id = R.id.button_send;
      TextView buttonSend = (TextView) rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = (ImageView) rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = (ToolsRestartTitleView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new PasswordRestartResultFragmentLayoutBinding((ConstraintLayout) rootView, buttonSend,
          ivResult, title, tvResult, tvTip);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing tv_tip
    // yields a message ending in its id/tv_tip entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
