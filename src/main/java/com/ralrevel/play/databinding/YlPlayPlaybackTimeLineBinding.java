/*
 * Wraps an inflated timeline layout whose root is a LinearLayout holding two ViewStub
 * placeholders, and exposes the stubs as fields. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves both stubs by id before it constructs the holder, so a binding
 * never holds a null stub.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class YlPlayPlaybackTimeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStub vsListview;

  @NonNull
  public final ViewStub vsSeekbar;

  private YlPlayPlaybackTimeLineBinding(@NonNull LinearLayout rootView,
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
  public static YlPlayPlaybackTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YlPlayPlaybackTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply only layout params, and attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.yl_play_playback_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YlPlayPlaybackTimeLineBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, report the id that was not found.
    int id;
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

      // The root is cast to LinearLayout, so binding a view tree with a different root type throws
      // ClassCastException.
      return new YlPlayPlaybackTimeLineBinding((LinearLayout) rootView, vsListview, vsSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
