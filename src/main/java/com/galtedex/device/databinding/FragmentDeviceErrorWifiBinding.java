/*
 * Gives typed access to the eight looked-up views of the fragment_device_error_wifi layout. Each
 * inflate overload inflates that layout and delegates to bind. bind checks the children in a fixed
 * order and throws on the first absent one; otherwise it fills the final fields through the
 * private constructor.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.ToolsRestartTitleView;

public final class FragmentDeviceErrorWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  /**
   * Typed as a plain View, so any kind of view carrying the status_bar ID satisfies bind.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ToolsRestartTitleView title;

  /**
   * Must be a Button, so a view under tv_go that is not a Button fails the cast in bind;
   * tvTryAgain has the same requirement.
   */
  @NonNull
  public final Button tvGo;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  @NonNull
  public final Button tvTryAgain;

  private FragmentDeviceErrorWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResult, @NonNull View statusBar, @NonNull ToolsRestartTitleView title,
      @NonNull Button tvGo, @NonNull TextView tvResult, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTip, @NonNull Button tvTryAgain) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.statusBar = statusBar;
    this.title = title;
    this.tvGo = tvGo;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceErrorWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceErrorWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root and not the parent.
    // The parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_device_error_wifi, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceErrorWifiBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        // id now holds status_bar; breaking skips the return and reaches the resource-name lookup
        // with that value.
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_go;
      Button tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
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

      id = R.id.tv_try_again;
      Button tvTryAgain = rootView.findViewById(id);
      // Because it is checked last, tv_try_again is named only when every earlier child was found;
      // any earlier absence is reported first.
      if (tvTryAgain == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of another type with every child present throws
      // ClassCastException.
      return new FragmentDeviceErrorWifiBinding((ConstraintLayout) rootView, ivResult, statusBar,
          title, tvGo, tvResult, tvTitle, tvTitleTip, tvTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
