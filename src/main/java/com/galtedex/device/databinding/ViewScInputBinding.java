/*
 * Binds the four views of the view_sc_input layout, a check box, an edit text, a delete icon and
 * its relative layout, into typed fields. It follows the same inflate-then-bind path as the other
 * bindings, and it fails on the first missing view.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

public final class ViewScInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkEye;

  public final EditText etInputSc;

  public final ImageView ivDelete;

  public final RelativeLayout rlDelete;

  private ViewScInputBinding(ConstraintLayout rootView, CheckBox checkEye, EditText etInputSc,
      ImageView ivDelete, RelativeLayout rlDelete) {
    this.rootView = rootView;
    this.checkEye = checkEye;
    this.etInputSc = etInputSc;
    this.ivDelete = ivDelete;
    this.rlDelete = rlDelete;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is attached below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_sc_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so a break reports exactly the view that was absent.
    missingId: {
      id = R.id.check_eye;
      CheckBox checkEye = rootView.findViewById(id);
      if (checkEye == null) {
        break missingId;
      }

      id = R.id.et_input_sc;
      EditText etInputSc = rootView.findViewById(id);
      if (etInputSc == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast fails after all four lookups succeeded.
      return new ViewScInputBinding((ConstraintLayout) rootView, checkEye, etInputSc, ivDelete,
          rlDelete);
    }
    // The message carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
