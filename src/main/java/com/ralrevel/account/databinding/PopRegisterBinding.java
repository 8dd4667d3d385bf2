/*
 * Binds pop_register: a ConstraintLayout root with a LinearLayout, an ImageView, a CheckBox and
 * four TextViews, each looked up by id. inflate creates the tree and calls bind. bind checks the
 * children in declaration order and either returns the holder with all seven fields set or throws
 * with the resource name of the first missing one.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class PopRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreement;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private PopRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout agreement,
      @NonNull ImageView cancelButton, @NonNull CheckBox checkAgreement,
      @NonNull TextView tvAgreement, @NonNull TextView tvContent, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.cancelButton = cancelButton;
    this.checkAgreement = checkAgreement;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run top to bottom, and id is overwritten before each one, so when a break
    // occurs it holds exactly the id whose view was absent. For instance, a layout lacking
    // check_agreement ends the scan after cancel_button and reports check_agreement.
    missingId: {
      id = R.id.agreement;
      LinearLayout agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      CheckBox checkAgreement = rootView.findViewById(id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root.
      return new PopRegisterBinding((ConstraintLayout) rootView, agreement, cancelButton,
          checkAgreement, tvAgreement, tvContent, tvSure, tvTitle);
    }
    // The same exception type and message prefix are used by every bind method shown here, so a
    // missing child surfaces identically whichever layout is bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
