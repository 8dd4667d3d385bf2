/*
 * Binds the first step of the LAN add flow to typed references: an image, three text views and a
 * title view under a ConstraintLayout root. inflate builds the tree and calls bind, which checks
 * each id in turn and throws at the first missing one instead of creating the holder. All fields
 * are final and are set only through bind.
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

public final class ActivityLanAddStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  /**
   * Private, so callers get instances only through inflate or bind, never with views that were not
   * checked.
   */
  private ActivityLanAddStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResult, @NonNull TextView tvGo, @NonNull TextView tvLan,
      @NonNull TextView tvSubContent, @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvGo = tvGo;
    this.tvLan = tvLan;
    this.tvSubContent = tvSubContent;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanAddStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanAddStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout params, and addView attaches the view only on request. Passing
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lan_add_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanAddStep1Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run from iv_result to view_title. Whichever missing id comes first is the one named
    // in the exception, even if later ones are also absent.
    missingId: {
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

      id = R.id.tv_lan;
      TextView tvLan = rootView.findViewById(id);
      if (tvLan == null) {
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

      // The cast to ConstraintLayout fails with ClassCastException if the layout's top element is
      // some other type.
      return new ActivityLanAddStep1Binding((ConstraintLayout) rootView, ivResult, tvGo, tvLan,
          tvSubContent, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
