/*
 * Wraps the activty_setting_cruise layout in an object whose public final fields give typed access
 * to its sixteen required child views plus the root. inflate inflates the layout, optionally adds
 * it to a parent and then calls bind, while bind also accepts a root that is already inflated.
 * bind checks the ids in a fixed order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.title.CommonTitle;

/**
 * Every field is final and set only by the private constructor, so callers get instances only
 * through inflate or bind.
 */
public final class ActivtySettingCruiseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout ctlTime;

  public final ImageView ivEnter;

  public final ImageView ivEnter2;

  public final ImageView ivEnter3;

  public final ConstraintLayout layoutEdit;

  public final CardView layoutName;

  public final CardView myPrivacySecurity;

  public final CommonTitle title;

  public final LinearLayout tvDelete;

  public final TextView tvEdit;

  public final TextView tvEditValue;

  public final TextView tvName;

  public final TextView tvNameValue;

  public final TextView tvRemainTime;

  public final TextView tvRemainTimeTip;

  public final TextView tvRemainValue;

  /**
   * Private, and called only from bind. Most parameters are TextView or ImageView, so a swapped
   * argument in that call would compile and would silently give the wrong view to a field.
   */
  private ActivtySettingCruiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTime, @NonNull ImageView ivEnter, @NonNull ImageView ivEnter2,
      @NonNull ImageView ivEnter3, @NonNull ConstraintLayout layoutEdit,
      @NonNull CardView layoutName, @NonNull CardView myPrivacySecurity,
      @NonNull CommonTitle title, @NonNull LinearLayout tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvEditValue, @NonNull TextView tvName, @NonNull TextView tvNameValue,
      @NonNull TextView tvRemainTime, @NonNull TextView tvRemainTimeTip,
      @NonNull TextView tvRemainValue) {
    this.rootView = rootView;
    this.ctlTime = ctlTime;
    this.ivEnter = ivEnter;
    this.ivEnter2 = ivEnter2;
    this.ivEnter3 = ivEnter3;
    this.layoutEdit = layoutEdit;
    this.layoutName = layoutName;
    this.myPrivacySecurity = myPrivacySecurity;
    this.title = title;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvEditValue = tvEditValue;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvRemainTime = tvRemainTime;
    this.tvRemainTimeTip = tvRemainTimeTip;
    this.tvRemainValue = tvRemainValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtySettingCruiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtySettingCruiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params matching the parent, while attachToRoot
    // is false. Adding the view is done explicitly below.
    View root = inflater.inflate(R.layout.activty_setting_cruise, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    // Attaching happens before bind, so the root stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtySettingCruiseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // so the first missing id in this order is the one reported.
    missingId: {
      id = R.id.ctl_time;
      ConstraintLayout ctlTime = rootView.findViewById(id);
      if (ctlTime == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_enter2;
      ImageView ivEnter2 = rootView.findViewById(id);
      if (ivEnter2 == null) {
        break missingId;
      }

      id = R.id.iv_enter3;
      ImageView ivEnter3 = rootView.findViewById(id);
      if (ivEnter3 == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_name;
      CardView layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.my_privacy_security;
      CardView myPrivacySecurity = rootView.findViewById(id);
      if (myPrivacySecurity == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      LinearLayout tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit_value;
      TextView tvEditValue = rootView.findViewById(id);
      if (tvEditValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = rootView.findViewById(id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_remain_time_tip;
      TextView tvRemainTimeTip = rootView.findViewById(id);
      if (tvRemainTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_remain_value;
      TextView tvRemainValue = rootView.findViewById(id);
      if (tvRemainValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when all sixteen lookups succeed.
      return new ActivtySettingCruiseBinding((ConstraintLayout) rootView, ctlTime, ivEnter,
          ivEnter2, ivEnter3, layoutEdit, layoutName, myPrivacySecurity, title, tvDelete, tvEdit,
          tvEditValue, tvName, tvNameValue, tvRemainTime, tvRemainTimeTip, tvRemainValue);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message,
    // for example one ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
