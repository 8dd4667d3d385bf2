/*
 * Builds a typed holder for the activity_list_video layout: a RelativeLayout root, a FrameLayout
 * and a ListView. Both inflate overloads end in bind. bind resolves each child by id in a fixed
 * order and either returns a binding with every field non-null or throws a NullPointerException
 * naming the first id it could not find. The root is kept twice, as rootView for getRoot and as
 * activityListVideo, because bind takes that field from the root itself instead of searching for
 * it.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

public final class ActivityListVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityListVideo;

  @NonNull
  public final FrameLayout videoFullContainer;

  @NonNull
  public final ListView videoList;

  private ActivityListVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityListVideo, @NonNull FrameLayout videoFullContainer,
      @NonNull ListView videoList) {
    this.rootView = rootView;
    this.activityListVideo = activityListVideo;
    this.videoFullContainer = videoFullContainer;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so bind receives the
    // layout root rather than the parent that the inflater would return.
    View root = inflater.inflate(R.layout.activity_list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListVideoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // There is no lookup for this field, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout activityListVideo = (RelativeLayout) rootView;

      id = R.id.video_full_container;
      FrameLayout videoFullContainer = rootView.findViewById(id);
      if (videoFullContainer == null) {
        break missingId;
      }

      id = R.id.video_list;
      ListView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      return new ActivityListVideoBinding((RelativeLayout) rootView, activityListVideo,
          videoFullContainer, videoList);
    }
    // Only reached through a break, so id is the last one tried; if the FrameLayout was found but
    // the list was not, the message names video_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
