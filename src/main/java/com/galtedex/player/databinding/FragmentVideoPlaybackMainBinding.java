/*
 * Gives typed access to the views of fragment_video_playback_main, whose root is a
 * ConstraintLayout. inflate builds the tree, optionally attaches it, and passes it to bind. bind
 * looks up each required child by ID and builds the binding only when all of them are found;
 * otherwise it throws a NullPointerException naming the first missing ID. The playWindow field is
 * never looked up: it is the root itself, so it and getRoot return the same object.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.time.TimeSelectView;
import com.galtedex.player.R;

public final class FragmentVideoPlaybackMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ConstraintLayout playWindow;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RadioGroup videoPlaybackChangeRg;

  @NonNull
  public final RadioButton videoPlaybackCloudRb;

  @NonNull
  public final RadioButton videoPlaybackSdcardRb;

  @NonNull
  public final TimeSelectView videoPlaybackTimeTv;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private FragmentVideoPlaybackMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull ConstraintLayout playWindow,
      @NonNull TextView tvTip, @NonNull RadioGroup videoPlaybackChangeRg,
      @NonNull RadioButton videoPlaybackCloudRb, @NonNull RadioButton videoPlaybackSdcardRb,
      @NonNull TimeSelectView videoPlaybackTimeTv) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.playWindow = playWindow;
    this.tvTip = tvTip;
    this.videoPlaybackChangeRg = videoPlaybackChangeRg;
    this.videoPlaybackCloudRb = videoPlaybackCloudRb;
    this.videoPlaybackSdcardRb = videoPlaybackSdcardRb;
    this.videoPlaybackTimeTv = videoPlaybackTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlaybackMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is built without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlaybackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only so the inflater can build layout params; attaching is done
    // separately, so bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_video_playback_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlaybackMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      // Taken from the root itself, between two lookups. A root of another type throws a
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout playWindow = (ConstraintLayout) rootView;

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.video_playback_change_rg;
      RadioGroup videoPlaybackChangeRg = rootView.findViewById(id);
      if (videoPlaybackChangeRg == null) {
        break missingId;
      }

      id = R.id.video_playback_cloud_rb;
      RadioButton videoPlaybackCloudRb = rootView.findViewById(id);
      if (videoPlaybackCloudRb == null) {
        break missingId;
      }

      id = R.id.video_playback_sdcard_rb;
      RadioButton videoPlaybackSdcardRb = rootView.findViewById(id);
      if (videoPlaybackSdcardRb == null) {
        break missingId;
      }

      id = R.id.video_playback_time_tv;
      TimeSelectView videoPlaybackTimeTv = rootView.findViewById(id);
      if (videoPlaybackTimeTv == null) {
        break missingId;
      }

      return new FragmentVideoPlaybackMainBinding((ConstraintLayout) rootView, flFragment, playWindow,
          tvTip, videoPlaybackChangeRg, videoPlaybackCloudRb, videoPlaybackSdcardRb,
          videoPlaybackTimeTv);
    }
    // Example: if fl_fragment, tv_tip and video_playback_change_rg exist but
    // video_playback_cloud_rb does not, the message names video_playback_cloud_rb.
    // video_playback_sdcard_rb and video_playback_time_tv are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
