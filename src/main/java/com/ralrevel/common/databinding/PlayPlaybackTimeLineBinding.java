/*
 * Binds the play_playback_time_line layout, a LinearLayout root that holds two ViewStub
 * placeholders, one for a list view and one for a seek bar. inflate delegates to bind, which
 * requires both stubs and throws with the first missing id.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class PlayPlaybackTimeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields point at the stubs themselves; once a stub is inflated it leaves the hierarchy
   * and the field keeps the detached stub, so callers should use the view that inflate returns.
   */
  @NonNull
  public final ViewStub vsListview;

  @NonNull
  public final ViewStub vsSeekbar;

  private PlayPlaybackTimeLineBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub vsListview, @NonNull ViewStub vsSeekbar) {
    this.rootView = rootView;
    this.vsListview = vsListview;
    this.vsSeekbar = vsSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the LinearLayout root is returned; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.play_playback_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackTimeLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // vs_listview is checked before vs_seekbar, so if both are absent the message names
    // vs_listview.
    missingId: {
      id = R.id.vs_listview;
      ViewStub vsListview = rootView.findViewById(id);
      if (vsListview == null) {
        break missingId;
      }

      id = R.id.vs_seekbar;
      ViewStub vsSeekbar = rootView.findViewById(id);
      if (vsSeekbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PlayPlaybackTimeLineBinding((LinearLayout) rootView, vsListview, vsSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
