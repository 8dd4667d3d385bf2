/*
 * Binds restart_device_info_fragment to a holder of eight non-null view references under a
 * ConstraintLayout root. These include two ConstraintLayout sections, a CircleProgressBar and
 * three TextViews. inflate builds the hierarchy with an optional parent, then bind resolves ids in
 * the order the fields are declared. It stops at the first missing one and throws a
 * NullPointerException that carries its resource name, so a returned holder has found every view
 * and its fields need no null checks.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;
import com.galtedex.device.ui.widget.CircleProgressBar;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class RestartDeviceInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchDevice;

  @NonNull
  public final ConstraintLayout clTimeOut;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * Private and reached only from bind. tvCount, tvExit and tvTryAgain share a type, so their
   * positions must line up with the call in bind.
   */
  private RestartDeviceInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchDevice, @NonNull ConstraintLayout clTimeOut,
      @NonNull ImageView ivResult, @NonNull CircleProgressBar progressBar,
      @NonNull ToolsRestartTitleView title, @NonNull TextView tvCount, @NonNull TextView tvExit,
      @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.clSearchDevice = clSearchDevice;
    this.clTimeOut = clTimeOut;
    this.ivResult = ivResult;
    this.progressBar = progressBar;
    this.title = title;
    this.tvCount = tvCount;
    this.tvExit = tvExit;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestartDeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestartDeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params, while bind still
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.restart_device_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestartDeviceInfoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_search_device;
      ConstraintLayout clSearchDevice = (ConstraintLayout) rootView.findViewById(id);
      if (clSearchDevice == null) {
        break missingId;
      }

      id = R.id.cl_time_out;
      ConstraintLayout clTimeOut = (ConstraintLayout) rootView.findViewById(id);
      if (clTimeOut == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = (ImageView) rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      // A progress_bar view that is not a CircleProgressBar throws ClassCastException here, not
      // the missing-view exception.
      id = R.id.progress_bar;
      CircleProgressBar progressBar = (CircleProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = (ToolsRestartTitleView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = (TextView) rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // Casting rootView last means a root of another type is detected only once all eight
      // children were found.
      return new RestartDeviceInfoFragmentBinding((ConstraintLayout) rootView, clSearchDevice,
          clTimeOut, ivResult, progressBar, title, tvCount, tvExit, tvTryAgain);
    }
    // Example: if tv_exit is absent, the block breaks with id equal to R.id.tv_exit and
    // tv_try_again is skipped. The message then ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
