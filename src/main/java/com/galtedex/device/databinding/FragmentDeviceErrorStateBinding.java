/*
 * Gives typed access to the six looked-up views of the fragment_device_error_state layout. The
 * inflate overloads inflate that layout and route its root through bind, which can also take a
 * root inflated elsewhere. bind looks up each child, throws on the first absent one, and otherwise
 * builds an instance whose fields are all set once.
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
import com.galtedex.device.ui.widget.ToolsRestartTitleView;

public final class FragmentDeviceErrorStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * Private, so only bind creates instances, and only after every child has been found.
   */
  private FragmentDeviceErrorStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResult, @NonNull ToolsRestartTitleView title, @NonNull TextView tvExit,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTip, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.title = title;
    this.tvExit = tvExit;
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
  public static FragmentDeviceErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so bind receives this layout's root even when a
    // parent is given; the parent only lends layout params here.
    View root = inflater.inflate(R.layout.fragment_device_error_state, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceErrorStateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        // id keeps the value just tried. Since tv_exit is checked before tv_title, a layout
        // missing both reports tv_exit.
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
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
      TextView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a root of another type fails
      // with ClassCastException instead of a missing-ID message.
      return new FragmentDeviceErrorStateBinding((ConstraintLayout) rootView, ivResult, title, tvExit,
          tvTitle, tvTitleTip, tvTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name, such as one ending in id/tv_try_again, not
    // the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
