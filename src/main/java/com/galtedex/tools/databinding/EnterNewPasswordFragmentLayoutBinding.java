/*
 * Holds typed references to the views of the enter_new_password_fragment_layout layout, which has
 * a ConstraintLayout root. The views are a send button, two PasswordView inputs, a
 * ToolsRestartTitleView title, a PasswordStrengthView, and text views for the prompt, a tip, and
 * the weak, average and strong labels. inflate creates the layout and passes it to bind. bind
 * searches for each of the ten ids in a fixed order and either returns a binding with every field
 * set or throws naming the first missing id.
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

import com.ralrevel.account.view.PasswordStrengthView;
import com.ralrevel.account.view.PasswordView;
import com.galtedex.tools.R;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class EnterNewPasswordFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSend;

  /**
   * The first of the two password inputs; llEdit2 is the second.
   */
  @NonNull
  public final PasswordView llEdit1;

  @NonNull
  public final PasswordView llEdit2;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvNewPassword;

  @NonNull
  public final TextView tvStrong;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvWeak;

  /**
   * This meter sits alongside tvWeak, tvAverage and tvStrong, which are bound as plain TextViews.
   */
  @NonNull
  public final PasswordStrengthView viewPasswordstrength;

  private EnterNewPasswordFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSend, @NonNull PasswordView llEdit1, @NonNull PasswordView llEdit2,
      @NonNull ToolsRestartTitleView title, @NonNull TextView tvAverage,
      @NonNull TextView tvNewPassword, @NonNull TextView tvStrong, @NonNull TextView tvTip1,
      @NonNull TextView tvWeak, @NonNull PasswordStrengthView viewPasswordstrength) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.llEdit1 = llEdit1;
    this.llEdit2 = llEdit2;
    this.title = title;
    this.tvAverage = tvAverage;
    this.tvNewPassword = tvNewPassword;
    this.tvStrong = tvStrong;
    this.tvTip1 = tvTip1;
    this.tvWeak = tvWeak;
    this.viewPasswordstrength = viewPasswordstrength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterNewPasswordFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterNewPasswordFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root. If attachToParent is true,
    // addView attaches it afterwards. The one-argument overload passes a null parent and false.
    View root = inflater.inflate(R.layout.enter_new_password_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterNewPasswordFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each search records its id in id first. Example: if tv_strong were absent, the break would
    // leave id at R.id.tv_strong and the message would name it. Views later in the order would not
    // be searched.
    missingId: {
      id = R.id.button_send;
      TextView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.ll_edit1;
      PasswordView llEdit1 = rootView.findViewById(id);
      if (llEdit1 == null) {
        break missingId;
      }

      id = R.id.ll_edit2;
      PasswordView llEdit2 = rootView.findViewById(id);
      if (llEdit2 == null) {
        break missingId;
      }

      // The id title is searched under the whole root, so the first matching view in the tree is
      // returned. It must be a ToolsRestartTitleView, or the assignment throws ClassCastException.
      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = rootView.findViewById(id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_new_password;
      TextView tvNewPassword = rootView.findViewById(id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_strong;
      TextView tvStrong = rootView.findViewById(id);
      if (tvStrong == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_weak;
      TextView tvWeak = rootView.findViewById(id);
      if (tvWeak == null) {
        break missingId;
      }

      id = R.id.view_passwordstrength;
      PasswordStrengthView viewPasswordstrength = rootView.findViewById(id);
      if (viewPasswordstrength == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new EnterNewPasswordFragmentLayoutBinding((ConstraintLayout) rootView, buttonSend,
          llEdit1, llEdit2, title, tvAverage, tvNewPassword, tvStrong, tvTip1, tvWeak,
          viewPasswordstrength);
    }
    // Turns the numeric id into its resource name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
