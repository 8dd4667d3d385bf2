/*
 * Holds typed references to the six named child views of the send-reset-message fragment layout,
 * under its ConstraintLayout root. Callers get an instance from inflate or bind. Inflate builds
 * the view tree from the layout resource and hands its root to bind, which resolves every child
 * before the private constructor runs. So every public field is non-null once an instance exists,
 * and a tree lacking any child fails with an exception instead.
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

public final class SendResetMessageFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private SendResetMessageFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSend, @NonNull ImageView ivMessage,
      @NonNull ToolsRestartTitleView title, @NonNull TextView tvChangePhone,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.ivMessage = ivMessage;
    this.title = title;
    this.tvChangePhone = tvChangePhone;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendResetMessageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendResetMessageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent is passed only so its layout params
    // apply. addView below runs only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.send_reset_message_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendResetMessageFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order, and id is set before each lookup, so the first absent
    // view aborts the block and is the one reported. For example, if tv_change_phone is missing,
    // id holds that id and the two tip views are never searched.
    missingId: {
      id = R.id.button_send;
      TextView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = rootView.findViewById(id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even
      // after all six children were found.
      return new SendResetMessageFragmentLayoutBinding((ConstraintLayout) rootView, buttonSend,
          ivMessage, title, tvChangePhone, tvTip1, tvTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
