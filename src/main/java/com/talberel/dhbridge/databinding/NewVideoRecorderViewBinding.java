/*
 * Holds the views of the new_video_recorder_view layout: a RelativeLayout root with a
 * CustomButton, a ProgressBar and a SurfaceView in final fields filled once. inflate creates the
 * tree and passes it to bind, which callers can also use on an existing tree. bind looks the three
 * children up in order and throws rather than build a binding with one missing.
 */
package com.talberel.dhbridge.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dhbridge.R;
import com.landatix.videorecord.CustomButton;

public final class NewVideoRecorderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCountdown;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SurfaceView surfaceview;

  private NewVideoRecorderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCountdown, @NonNull ProgressBar progressBar,
      @NonNull SurfaceView surfaceview) {
    this.rootView = rootView;
    this.btnCountdown = btnCountdown;
    this.progressBar = progressBar;
    this.surfaceview = surfaceview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVideoRecorderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVideoRecorderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; attaching happens through
    // addView below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_video_recorder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVideoRecorderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_countdown;
      CustomButton btnCountdown = ViewBindings.findChildViewById(rootView, id);
      if (btnCountdown == null) {
        break missingId;
      }

      // The same R.id.progressBar is also used by the audio record binding; the lookup searches
      // only beneath this rootView, so the two layouts cannot pick up each other's bar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.surfaceview;
      SurfaceView surfaceview = ViewBindings.findChildViewById(rootView, id);
      if (surfaceview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout as the layout's top view; any other type throws
      // ClassCastException.
      return new NewVideoRecorderViewBinding((RelativeLayout) rootView, btnCountdown, progressBar,
          surfaceview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
