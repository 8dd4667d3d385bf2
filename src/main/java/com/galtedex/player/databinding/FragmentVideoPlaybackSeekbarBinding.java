/*
 * Binds the one seekbar view of fragment_video_playback_seekbar, under a ConstraintLayout root.
 * inflate builds and optionally attaches the tree, then bind finds the seekbar by ID and throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.videoplaybacktimeruler.RCTVideoPlayBackSeekBar;
import com.galtedex.player.R;

public final class FragmentVideoPlaybackSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCTVideoPlayBackSeekBar fragmentVideoPlaybackSeekbar;

  private FragmentVideoPlaybackSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCTVideoPlayBackSeekBar fragmentVideoPlaybackSeekbar) {
    this.rootView = rootView;
    this.fragmentVideoPlaybackSeekbar = fragmentVideoPlaybackSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlaybackSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlaybackSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done separately, so bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_video_playback_seekbar, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlaybackSeekbarBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block; the null check throws directly.
    int id = R.id.fragment_video_playback_seekbar;
    RCTVideoPlayBackSeekBar fragmentVideoPlaybackSeekbar = rootView.findViewById(id);
    if (fragmentVideoPlaybackSeekbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the lookup, so a root of another type throws a ClassCastException
    // here.
    return new FragmentVideoPlaybackSeekbarBinding((ConstraintLayout) rootView,
        fragmentVideoPlaybackSeekbar);
  }
}
