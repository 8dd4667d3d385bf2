/*
 * Binds layout_play_capture, which holds a single RoundImageView inside a ConstraintLayout root.
 * bind checks the one child id, builds the holder when it is found, and throws
 * NullPointerException naming the id otherwise. playCaptureLayout and getRoot refer to the same
 * root object.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;

public final class LayoutPlayCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView playCaptureCover;

  @NonNull
  public final ConstraintLayout playCaptureLayout;

  private LayoutPlayCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView playCaptureCover, @NonNull ConstraintLayout playCaptureLayout) {
    this.rootView = rootView;
    this.playCaptureCover = playCaptureCover;
    this.playCaptureLayout = playCaptureLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_play_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayCaptureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only lookup, so it is the only id that can appear in the missing-view message.
      id = R.id.play_capture_cover;
      RoundImageView playCaptureCover = rootView.findViewById(id);
      if (playCaptureCover == null) {
        break missingId;
      }

      // Cast without checking. A root of another class throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout playCaptureLayout = (ConstraintLayout) rootView;

      return new LayoutPlayCaptureBinding((ConstraintLayout) rootView, playCaptureCover,
          playCaptureLayout);
    }
    // Runs only after the break, when id is play_capture_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
