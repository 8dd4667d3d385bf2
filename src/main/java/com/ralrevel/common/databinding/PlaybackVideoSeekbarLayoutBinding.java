/*
 * Binds the playback_video_seekbar_layout layout, a RelativeLayout root that holds a time TextView
 * and a TimeRulerView. inflate delegates to bind, which finds the two children by id and uses the
 * root itself as videoPlaybackSeekbarLayout. Either lookup failing ends in an exception that names
 * the missing id.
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

import com.ralrevel.common.R;
import com.galtedex.core.ui.playback.TimeRulerView;

public final class PlaybackVideoSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView playBackLandscapeTime;

  /**
   * This TimeRulerView type comes from a different package than the one in
   * PlaybackSeekbarLayoutBinding, despite the shared simple name, so code written for one does not
   * accept the other.
   */
  @NonNull
  public final TimeRulerView playBackTimeRulerSeekbar;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout videoPlaybackSeekbarLayout;

  private PlaybackVideoSeekbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView playBackLandscapeTime,
      @NonNull TimeRulerView playBackTimeRulerSeekbar,
      @NonNull RelativeLayout videoPlaybackSeekbarLayout) {
    this.rootView = rootView;
    this.playBackLandscapeTime = playBackLandscapeTime;
    this.playBackTimeRulerSeekbar = playBackTimeRulerSeekbar;
    this.videoPlaybackSeekbarLayout = videoPlaybackSeekbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackVideoSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackVideoSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the RelativeLayout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.playback_video_seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackVideoSeekbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The landscape time text is checked first, so if both children are absent, the message
      // names play_back_landscape_time.
      id = R.id.play_back_landscape_time;
      TextView playBackLandscapeTime = rootView.findViewById(id);
      if (playBackLandscapeTime == null) {
        break missingId;
      }

      id = R.id.play_back_time_ruler_seekbar;
      TimeRulerView playBackTimeRulerSeekbar = rootView.findViewById(id);
      if (playBackTimeRulerSeekbar == null) {
        break missingId;
      }

      // No lookup is needed because the root fills this field; a root of another type fails the
      // cast here.
      RelativeLayout videoPlaybackSeekbarLayout = (RelativeLayout) rootView;

      return new PlaybackVideoSeekbarLayoutBinding((RelativeLayout) rootView, playBackLandscapeTime,
          playBackTimeRulerSeekbar, videoPlaybackSeekbarLayout);
    }
    // Only the two id lookups can reach this line, and the resource name makes the exception
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
