/*
 * Holds typed references to the views of the enter_security_code_fragment_layout layout, which has
 * a ConstraintLayout root. The views are a send button, a PasswordEditView input, a
 * ToolsRestartTitleView title, and tip and title text views. inflate creates the layout and hands
 * it to bind. bind finds all five views or throws naming the first missing id.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;
import com.galtedex.tools.widget.PasswordEditView;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class EnterSecurityCodeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final PasswordEditView llEdit;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private EnterSecurityCodeFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSend, @NonNull PasswordEditView llEdit,
      @NonNull ToolsRestartTitleView title, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.llEdit = llEdit;
    this.title = title;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterSecurityCodeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterSecurityCodeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root. Attaching is done by
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.enter_security_code_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterSecurityCodeFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view. The search order is
    // button_send, ll_edit, title, tv_tip, tv_title, and later ids are not searched after a miss.
    missingId: {
      id = R.id.button_send;
      TextView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      // The found view must be a PasswordEditView, or the assignment throws ClassCastException
      // rather than reaching the null check.
      PasswordEditView llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five searches succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new EnterSecurityCodeFragmentLayoutBinding((ConstraintLayout) rootView, buttonSend,
          llEdit, title, tvTip, tvTitle);
    }
    // The message gives the resource name of the id stored by the step that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
