/*
 * Exposes the views of reserved_phone_number_fragment_layout through one immutable holder rooted
 * at a ConstraintLayout. Inflation delegates to bind, which resolves six ids one after another and
 * fails fast with the resource name of the first that is not in the tree. The llEdit field is
 * typed as PasswordEditView, so the view found under ll_edit must be of that class.
 */
package com.galtedex.tools.databinding;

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

import com.galtedex.tools.R;
import com.galtedex.tools.widget.PasswordEditView;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class ReservedPhoneNumberFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final ImageView ivCheck2;

  /**
   * Unlike the LinearLayout llEdit of PasswordEditLayoutBinding, this is a child found under
   * ll_edit and cast to PasswordEditView.
   */
  @NonNull
  public final PasswordEditView llEdit;

  @NonNull
  public final LinearLayout llTip4;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvTip1;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private ReservedPhoneNumberFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSend, @NonNull ImageView ivCheck2,
      @NonNull PasswordEditView llEdit, @NonNull LinearLayout llTip4,
      @NonNull ToolsRestartTitleView title, @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.ivCheck2 = ivCheck2;
    this.llEdit = llEdit;
    this.llTip4 = llTip4;
    this.title = title;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservedPhoneNumberFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservedPhoneNumberFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but never attached by the
    // inflater. The returned view is therefore the layout root that bind expects.
    View root = inflater.inflate(R.layout.reserved_phone_number_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservedPhoneNumberFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_send;
      TextView buttonSend = (TextView) rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.iv_check2;
      ImageView ivCheck2 = (ImageView) rootView.findViewById(id);
      if (ivCheck2 == null) {
        break missingId;
      }

      // A view with id ll_edit that is not a PasswordEditView throws ClassCastException here
      // rather than taking the missing-id path.
      id = R.id.ll_edit;
      PasswordEditView llEdit = (PasswordEditView) rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_tip4;
      LinearLayout llTip4 = (LinearLayout) rootView.findViewById(id);
      if (llTip4 == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = (ToolsRestartTitleView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = (TextView) rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      return new ReservedPhoneNumberFragmentLayoutBinding((ConstraintLayout) rootView, buttonSend,
          ivCheck2, llEdit, llTip4, title, tvTip1);
    }
    // id holds the value set just before the failing lookup, such as R.id.ll_tip4 when only that
    // view is absent. getResourceName renders it as a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
