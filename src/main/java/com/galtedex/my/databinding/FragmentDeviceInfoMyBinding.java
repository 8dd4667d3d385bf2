/*
 * inflate builds the layout, and bind checks title and then tv_device_info. A layout missing
 * either one throws NullPointerException with that id's name instead of yielding a binding with a
 * null field.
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

/**
 * Binding for fragment_device_info_my, which holds a title and one SettingBar with the phone model or system version.
 */
public final class FragmentDeviceInfoMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

  /**
   * Declared as SettingBar, so tv_device_info must be that class or a subclass in the layout. The
   * row's text is set through SettingBar's setLeftText and setRightText.
   */
  @NonNull
  public final SettingBar tvDeviceInfo;

  private FragmentDeviceInfoMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle title,
      @NonNull SettingBar tvDeviceInfo) {
    this.rootView = rootView;
    this.title = title;
    this.tvDeviceInfo = tvDeviceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInfoMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInfoMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the root gets LayoutParams built from its
    // layout_ attributes for that parent's type.
    View root = inflater.inflate(R.layout.fragment_device_info_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInfoMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      // Example: if tv_device_info is a plain TextView in the layout, this assignment throws
      // ClassCastException rather than the NullPointerException below.
      SettingBar tvDeviceInfo = rootView.findViewById(id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      return new FragmentDeviceInfoMyBinding((ConstraintLayout) rootView, title, tvDeviceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
