/*
 * Gives typed access to the ConstraintLayout root of activity_set_wifi, an ImageView, two
 * TextViews and a DeviceAddTitleView. The two inflate overloads share one path that inflates
 * detached, optionally attaches to the parent and then calls bind. bind can also be called
 * directly on a root that already exists. It checks the four children in order and throws a
 * NullPointerException naming the first missing id, so no field of a returned binding is null.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

public final class ActivitySetWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  private ActivitySetWifiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivResult,
      @NonNull TextView tvGo, @NonNull TextView tvSubContent, @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvGo = tvGo;
    this.tvSubContent = tvSubContent;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root, while its
    // layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_set_wifi, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetWifiBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // iv_result is checked first and view_title last; this order decides which id a failure
      // reports.
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = rootView.findViewById(id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups have passed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivitySetWifiBinding((ConstraintLayout) rootView, ivResult, tvGo, tvSubContent,
          viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
