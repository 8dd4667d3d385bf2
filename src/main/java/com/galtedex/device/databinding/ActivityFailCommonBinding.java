/*
 * Binds the shared failure screen's layout to typed references: a result image, a next-step
 * container, a title view and five text views under a ConstraintLayout root. The inflate overloads
 * create the tree and delegate to bind, which resolves each id in a fixed order and builds the
 * holder only when all eight are found. A missing id ends the lookup at once with a
 * NullPointerException that names the resource.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.ToolsRestartTitleView;

public final class ActivityFailCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  /**
   * Typed as RelativeLayout, so the layout must use that class, or a subclass of it, for
   * layout_next, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutNext;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvSubContent1;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  private ActivityFailCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResult, @NonNull RelativeLayout layoutNext,
      @NonNull ToolsRestartTitleView title, @NonNull TextView tvGo,
      @NonNull TextView tvSubContent1, @NonNull TextView tvSubTitle1, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.layoutNext = layoutNext;
    this.title = title;
    this.tvGo = tvGo;
    this.tvSubContent1 = tvSubContent1;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflater call. Attaching, when requested, is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fail_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailCommonBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Ids are checked in declaration order and the first absent one is reported. For example, with
    // tv_go and tv_title both missing, id still holds R.id.tv_go when the block is left, so only
    // tv_go is named.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_next;
      RelativeLayout layoutNext = rootView.findViewById(id);
      if (layoutNext == null) {
        break missingId;
      }

      // The title id is also looked up by the device selection binding with the same view type, so
      // both layouts must give it a ToolsRestartTitleView.
      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_sub_content1;
      TextView tvSubContent1 = rootView.findViewById(id);
      if (tvSubContent1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      TextView tvSubTitle1 = rootView.findViewById(id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new ActivityFailCommonBinding((ConstraintLayout) rootView, ivResult, layoutNext, title,
          tvGo, tvSubContent1, tvSubTitle1, tvTitle, tvTitleTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
