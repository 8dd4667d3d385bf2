/*
 * Wraps the R.layout.layout_play_capture tree: a ConstraintLayout root, also exposed as
 * playCaptureLayout, and a RoundImageView cover found by id. inflate builds the tree, attaches it
 * on request and passes it to bind, which checks the cover first and casts the root second.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;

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
    // Passing false defers attaching so that a parent can supply layout params; attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_play_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_capture_cover;
      // The found view is assigned to a RoundImageView, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      RoundImageView playCaptureCover = rootView.findViewById(id);
      if (playCaptureCover == null) {
        break missingId;
      }

      ConstraintLayout playCaptureLayout = (ConstraintLayout) rootView;

      return new LayoutPlayCaptureBinding((ConstraintLayout) rootView, playCaptureCover,
          playCaptureLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the cover can be missing, so the message always names play_capture_cover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
