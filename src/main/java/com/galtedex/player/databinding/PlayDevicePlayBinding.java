/*
 * Wraps the play_device_play layout so callers reach its views through typed fields. inflate
 * builds the tree and hands it to bind, which also serves trees inflated elsewhere. bind finds the
 * ImageButton by id and throws, naming the id, if it is absent; otherwise it returns a binding
 * whose root ConstraintLayout doubles as videoLoadingContainer.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PlayDevicePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivPlayPlay;

  @NonNull
  public final ConstraintLayout videoLoadingContainer;

  private PlayDevicePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivPlayPlay, @NonNull ConstraintLayout videoLoadingContainer) {
    this.rootView = rootView;
    this.ivPlayPlay = ivPlayPlay;
    this.videoLoadingContainer = videoLoadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDevicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDevicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.play_device_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDevicePlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_play_play;
      ImageButton ivPlayPlay = rootView.findViewById(id);
      if (ivPlayPlay == null) {
        break missingId;
      }

      ConstraintLayout videoLoadingContainer = (ConstraintLayout) rootView;

      return new PlayDevicePlayBinding((ConstraintLayout) rootView, ivPlayPlay,
          videoLoadingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
