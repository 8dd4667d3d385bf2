/*
 * Binds the edit-group-name layout to typed fields for a confirm text view, a title bar and a
 * clearable input. Either inflate overload builds the tree and delegates to bind. bind resolves
 * the three children in order and reports the first missing one by resource name. Instances exist
 * only for complete trees, so no field is ever null.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.edittext.HDClearEditText;
import com.ralrevel.home.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class FragmentEditGroupNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvConfirm;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final HDClearEditText hdcet;

  private FragmentEditGroupNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvConfirm, @NonNull CommonTitle commonTitle,
      @NonNull HDClearEditText hdcet) {
    this.rootView = rootView;
    this.actvConfirm = actvConfirm;
    this.commonTitle = commonTitle;
    this.hdcet = hdcet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGroupNameBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      // With three required views checked in the order actv_confirm, common_title, hdcet, the
      // first one absent in that order is the one reported, even if later ones are also missing.
      id = R.id.actv_confirm;
      AppCompatTextView actvConfirm = rootView.findViewById(id);
      if (actvConfirm == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.hdcet;
      HDClearEditText hdcet = rootView.findViewById(id);
      if (hdcet == null) {
        break missingId;
      }

      return new FragmentEditGroupNameBinding((ConstraintLayout) rootView, actvConfirm,
          commonTitle, hdcet);
    }
    // The exception type is NullPointerException, so callers catching a missing view must catch
    // that type; the message carries the full resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
