/*
 * Wraps the play_device_will_sleep layout, exposing a Button, a text view and the root
 * ConstraintLayout, which is also returned as videoLoadingContainer. Callers either inflate the
 * layout through one of the two inflate overloads or call bind on an existing tree. Both routes
 * share bind's lookup and failure rules.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PlayDeviceWillSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btPlay;

  @NonNull
  public final TextView tvWillSleep;

  @NonNull
  public final ConstraintLayout videoLoadingContainer;

  private PlayDeviceWillSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btPlay, @NonNull TextView tvWillSleep,
      @NonNull ConstraintLayout videoLoadingContainer) {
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
    // Shorthand for inflating with no parent and no attachment, which leaves the caller to add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceWillSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_device_will_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceWillSleepBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, so a view with this id anywhere in the
    // tree satisfies the check. A missing view breaks to the code below with id still set to it,
    // so the message names bt_play or tv_will_sleep, whichever failed first.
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

      ConstraintLayout videoLoadingContainer = (ConstraintLayout) rootView;

      return new PlayDeviceWillSleepBinding((ConstraintLayout) rootView, btPlay, tvWillSleep,
          videoLoadingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
