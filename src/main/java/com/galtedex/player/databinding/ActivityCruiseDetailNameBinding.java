/*
 * Binds the activity_cruise_detail_name layout to typed fields for its title, name editor and
 * delete icon. inflate builds the tree and calls bind. bind checks common_title, et_name and
 * iv_delete in that order and throws NullPointerException naming the first one not found.
 * Otherwise it returns a binding whose root is the passed view cast to LinearLayout.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.player.R;

public final class ActivityCruiseDetailNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ImageView ivDelete;

  private ActivityCruiseDetailNameBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull AppCompatEditText etName,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etName = etName;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCruiseDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation and receives the root through
   * addView only when attachToParent is true; bind then runs on the root either way.
   */
  public static ActivityCruiseDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cruise_detail_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCruiseDetailNameBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed. For example, if et_name is absent, id is
    // R.id.et_name, so the throw below names it even though common_title was found.
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      return new ActivityCruiseDetailNameBinding((LinearLayout) rootView, commonTitle, etName,
          ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
