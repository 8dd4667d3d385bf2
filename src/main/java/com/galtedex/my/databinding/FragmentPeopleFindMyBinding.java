/*
 * Collects the views of the fragment_people_find_my layout: a CommonTitle and four SettingBar
 * rows. inflate builds the layout and calls bind. bind resolves each id in a fixed order and
 * either hands all five views to the private constructor or throws naming the first id it could
 * not find. After construction the fields never change, and getRoot gives the top
 * ConstraintLayout.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

public final class FragmentPeopleFindMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

  /**
   * This field and the three SettingBar fields after it are filled from separate ids. Each is a
   * distinct row only as long as the layout gives them different views.
   */
  @NonNull
  public final SettingBar tvAccountInformation;

  @NonNull
  public final SettingBar tvEquipmentInformation;

  @NonNull
  public final SettingBar tvPersonalBasicInformation;

  @NonNull
  public final SettingBar tvUserUsageInformation;

  private FragmentPeopleFindMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle title, @NonNull SettingBar tvAccountInformation,
      @NonNull SettingBar tvEquipmentInformation,
      @NonNull SettingBar tvPersonalBasicInformation,
      @NonNull SettingBar tvUserUsageInformation) {
    this.rootView = rootView;
    this.title = title;
    this.tvAccountInformation = tvAccountInformation;
    this.tvEquipmentInformation = tvEquipmentInformation;
    this.tvPersonalBasicInformation = tvPersonalBasicInformation;
    this.tvUserUsageInformation = tvUserUsageInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleFindMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and no attaching. The caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleFindMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the root returned here is the layout root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_people_find_my, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleFindMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup records its id first, so the code after the block can report the exact absent
      // view.
      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_account_information;
      SettingBar tvAccountInformation = rootView.findViewById(id);
      if (tvAccountInformation == null) {
        break missingId;
      }

      id = R.id.tv_equipment_information;
      SettingBar tvEquipmentInformation = rootView.findViewById(id);
      if (tvEquipmentInformation == null) {
        break missingId;
      }

      id = R.id.tv_personal_basic_information;
      SettingBar tvPersonalBasicInformation = rootView.findViewById(id);
      if (tvPersonalBasicInformation == null) {
        break missingId;
      }

      id = R.id.tv_user_usage_information;
      SettingBar tvUserUsageInformation = rootView.findViewById(id);
      if (tvUserUsageInformation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different top element throws ClassCastException
      // even after all lookups succeed.
      return new FragmentPeopleFindMyBinding((ConstraintLayout) rootView, title,
          tvAccountInformation, tvEquipmentInformation, tvPersonalBasicInformation,
          tvUserUsageInformation);
    }
    // Example: if tv_equipment_information is missing, title and tv_account_information pass and
    // the block exits with id set to R.id.tv_equipment_information. That id's resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
