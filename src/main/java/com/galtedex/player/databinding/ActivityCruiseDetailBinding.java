/*
 * Turns the activity_cruise_detail layout into typed references to its views. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up nine required child views
 * by ID and stops at the first one that is absent, throwing NullPointerException with that ID's
 * resource name. When every lookup succeeds, the private constructor stores the root and the nine
 * views in final fields, so a returned binding never holds a null view reference.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.player.R;

public final class ActivityCruiseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCruiseSetting;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final ImageView ivNameEnter;

  @NonNull
  public final ImageView ivSettingEnter;

  @NonNull
  public final TextView titleCruiseSetting;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleName;

  private ActivityCruiseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCruiseSetting, @NonNull ConstraintLayout clName,
      @NonNull CommonTitle commonTitle, @NonNull ImageView ivNameEnter,
      @NonNull ImageView ivSettingEnter, @NonNull TextView titleCruiseSetting,
      @NonNull TextView tvDelete, @NonNull TextView tvName, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.clCruiseSetting = clCruiseSetting;
    this.clName = clName;
    this.commonTitle = commonTitle;
    this.ivNameEnter = ivNameEnter;
    this.ivSettingEnter = ivSettingEnter;
    this.titleCruiseSetting = titleCruiseSetting;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and never attaches, so the returned root is detached and gets no layout
   * params from a parent.
   */
  public static ActivityCruiseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCruiseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root and uses parent only for
    // layout params; the root is attached just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cruise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCruiseDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips to the throw below with id still set to the lookup
    // that failed. The error therefore names the first missing view in this order, e.g. tv_delete
    // if the seven views before it were all found.
    missingId: {
      id = R.id.cl_cruise_setting;
      ConstraintLayout clCruiseSetting = rootView.findViewById(id);
      if (clCruiseSetting == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.iv_name_enter;
      ImageView ivNameEnter = rootView.findViewById(id);
      if (ivNameEnter == null) {
        break missingId;
      }

      id = R.id.iv_setting_enter;
      ImageView ivSettingEnter = rootView.findViewById(id);
      if (ivSettingEnter == null) {
        break missingId;
      }

      id = R.id.title_cruise_setting;
      TextView titleCruiseSetting = rootView.findViewById(id);
      if (titleCruiseSetting == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException rather than with the missing-view message.
      return new ActivityCruiseDetailBinding((LinearLayout) rootView, clCruiseSetting, clName,
          commonTitle, ivNameEnter, ivSettingEnter, titleCruiseSetting, tvDelete, tvName,
          tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
