/*
 * Binds the video_playback_seekbar_layout layout, a RelativeLayout root holding a TimeRulerView
 * and a TextView. inflate produces the tree and passes it to bind. bind finds the two children by
 * ID, then exposes the root a second time as videoPlaybackSeekbarLayout. A missing child ends in a
 * NullPointerException naming its resource.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talberel.videoplaybacktimeruler.view.TimeRulerView;
import com.ralrevel.common.R;

public final class VideoPlaybackSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TimeRulerView playBackTimeDateVerSeekbar;

  @NonNull
  public final TextView playBackVerControlTime;

  /**
   * This is the same object as getRoot(), because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout videoPlaybackSeekbarLayout;

  private VideoPlaybackSeekbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeRulerView playBackTimeDateVerSeekbar,
      @NonNull TextView playBackVerControlTime,
      @NonNull RelativeLayout videoPlaybackSeekbarLayout) {
    this.rootView = rootView;
    this.playBackTimeDateVerSeekbar = playBackTimeDateVerSeekbar;
    this.playBackVerControlTime = playBackVerControlTime;
    this.videoPlaybackSeekbarLayout = videoPlaybackSeekbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaybackSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaybackSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params. The
    // separate addView then attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_playback_seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaybackSeekbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById infers its return type from the assignment, so a view of another class under
      // this ID fails with ClassCastException here rather than returning null.
      id = R.id.play_back_time_date_ver_seekbar;
      TimeRulerView playBackTimeDateVerSeekbar = rootView.findViewById(id);
      if (playBackTimeDateVerSeekbar == null) {
        break missingId;
      }

      id = R.id.play_back_ver_control_time;
      TextView playBackVerControlTime = rootView.findViewById(id);
      if (playBackVerControlTime == null) {
        break missingId;
      }

      // This is taken from the root after both lookups, not searched for, so it can never take the
      // missing-ID path.
      RelativeLayout videoPlaybackSeekbarLayout = (RelativeLayout) rootView;

      return new VideoPlaybackSeekbarLayoutBinding((RelativeLayout) rootView,
          playBackTimeDateVerSeekbar, playBackVerControlTime, videoPlaybackSeekbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
