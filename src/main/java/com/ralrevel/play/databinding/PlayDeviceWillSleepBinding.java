/*
 * Binds the play_device_will_sleep layout: a Button and a TextView found by ID, and the root,
 * which bind also stores as videoLoadingContainer. The inflate overloads inflate the layout and
 * pass its root to bind. bind checks bt_play and then tv_will_sleep, throws a NullPointerException
 * naming the first one missing, and otherwise returns a binding from the private constructor.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class PlayDeviceWillSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btPlay;

  @NonNull
  public final TextView tvWillSleep;

  /**
   * Same object as rootView; bind takes it from the root instead of searching by ID.
   */
  @NonNull
  public final ConstraintLayout videoLoadingContainer;

  private PlayDeviceWillSleepBinding(@NonNull ConstraintLayout rootView, @NonNull Button btPlay,
      @NonNull TextView tvWillSleep, @NonNull ConstraintLayout videoLoadingContainer) {
    this.rootView = rootView;
    this.btPlay = btPlay;
    this.tvWillSleep = tvWillSleep;
    this.videoLoadingContainer = videoLoadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceWillSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceWillSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches with addView; attachToParent set to true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.play_device_will_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceWillSleepBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so the throw below can name the view that broke out
    // of this block.
    missingId: {
      id = R.id.bt_play;
      Button btPlay = rootView.findViewById(id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.tv_will_sleep;
      TextView tvWillSleep = rootView.findViewById(id);
      if (tvWillSleep == null) {
        break missingId;
      }

      // No lookup: the container is the root itself, which must be a ConstraintLayout for this
      // cast to succeed.
      ConstraintLayout videoLoadingContainer = (ConstraintLayout) rootView;

      return new PlayDeviceWillSleepBinding((ConstraintLayout) rootView, btPlay, tvWillSleep,
          videoLoadingContainer);
    }
    // Example: if bt_play is absent, the block is left before tv_will_sleep is searched, and the
    // message names bt_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
