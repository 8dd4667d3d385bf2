/*
 * Binds the playback_seekbar_layout layout, a RelativeLayout root that holds a TimeRulerView and a
 * time TextView. inflate creates the tree and delegates to bind, which looks up those two children
 * by id. bind reuses the root itself as videoPlaybackSeekbarLayout, so only two lookups can fail.
 * A missing child ends in an exception that names its id.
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

public final class PlaybackSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TimeRulerView playBackTimeDateVerSeekbar;

  @NonNull
  public final TextView playBackVerControlTime;

  /**
   * Always the same object as rootView and getRoot, not a separate child view.
   */
  @NonNull
  public final RelativeLayout videoPlaybackSeekbarLayout;

  private PlaybackSeekbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeRulerView playBackTimeDateVerSeekbar, @NonNull TextView playBackVerControlTime,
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
  public static PlaybackSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root unattached; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.playback_seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackSeekbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The TimeRulerView imported here comes from a different package than the one used by
      // PlaybackVideoSeekbarLayoutBinding, so the two ruler fields are not interchangeable.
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

      // Taken from the root rather than found by id, so it cannot be missing; if the root is not a
      // RelativeLayout, this cast throws ClassCastException before the constructor runs.
      RelativeLayout videoPlaybackSeekbarLayout = (RelativeLayout) rootView;

      return new PlaybackSeekbarLayoutBinding((RelativeLayout) rootView,
          playBackTimeDateVerSeekbar, playBackVerControlTime, videoPlaybackSeekbarLayout);
    }
    // Reached only when one of the two lookups fails, and id still holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
