/*
 * Holds typed references to the two TextViews and the ListView of layout pop_teach. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks the three views up in a fixed
 * order and then builds the binding. If any one of them is absent, it throws an exception that
 * names that view's id.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * This class contains a bunch of view declared in your layout file.
 */
public final class PopTeachBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot. It is cast only at construction, after all three
   * lookups succeed, so a root of the wrong type fails only after the missing-view checks pass.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ListView videoList;

  private PopTeachBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull ListView videoList) {
    this.rootView = rootView;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params here. Attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.pop_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTeachBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Worked case: tv_sure and tv_title are found but video_list is not. id still holds
    // R.id.video_list at the break, and the thrown message names video_list.
    missingId: {
      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_list;
      ListView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      return new PopTeachBinding((ConstraintLayout) rootView, tvSure, tvTitle, videoList);
    }
    // Runs only after a break. Resolving the id through the root's Resources gives a readable name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
