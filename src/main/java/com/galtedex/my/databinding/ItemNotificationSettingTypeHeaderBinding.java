/*
 * Gives typed access to the single text view in the item_notification_setting_type_header layout.
 * inflate builds the layout and calls bind, which checks that tv_video_type exists and wraps it
 * together with the root.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

public final class ItemNotificationSettingTypeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVideoType;

  private ItemNotificationSettingTypeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVideoType) {
    this.rootView = rootView;
    this.tvVideoType = tvVideoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSettingTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationSettingTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_setting_type_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSettingTypeHeaderBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain if takes the place of a labeled block over several
    // lookups, and the error message is the same.
    int id = R.id.tv_video_type;
    TextView tvVideoType = rootView.findViewById(id);
    if (tvVideoType == null) {
      // getResourceName turns the integer id into its package:type/entry name, so the message says
      // which view is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemNotificationSettingTypeHeaderBinding((ConstraintLayout) rootView, tvVideoType);
  }
}
