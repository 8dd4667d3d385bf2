/*
 * Wraps the fragment_video_playback_cloud layout so callers get typed, non-null references to its
 * views instead of looking each one up. A caller either calls inflate, which builds the view tree
 * and hands it to bind, or calls bind directly on a tree it already has. bind finds every required
 * view and builds the binding through the private constructor only once all of them are present.
 * The root must be a MyLoadRefreshLayout, and that same root object is returned by getRoot and
 * also held in lryLayout. If a view is absent, bind throws a NullPointerException naming the first
 * absent ID in lookup order.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.core.ui.playback.RCTVideoPlayBackSeekBar;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;
import com.galtedex.core.ui.widget.ViewPageSideSlideCompat;
import com.galtedex.player.R;

public final class FragmentVideoPlaybackCloudBinding implements ViewBinding {
  @NonNull
  private final MyLoadRefreshLayout rootView;

  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final LottieAnimationView pbLoading;

  @NonNull
  public final TextView videoPlaybackActivateTxt;

  @NonNull
  public final Group videoPlaybackCloudEmptyGp;

  @NonNull
  public final ImageView videoPlaybackCloudEmptyImg;

  @NonNull
  public final TextView videoPlaybackCloudEmptyTxt;

  @NonNull
  public final RCTVideoPlayBackSeekBar videoPlaybackCloudSeekbar;

  @NonNull
  public final ViewPageSideSlideCompat videoPlaybackCloudSeekbarWrapper;

  @NonNull
  public final Group videoPlaybackNoCloudGp;

  @NonNull
  public final ImageView videoPlaybackNoCloudImg;

  @NonNull
  public final TextView videoPlaybackNoCloudTxt;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentVideoPlaybackCloudBinding(@NonNull MyLoadRefreshLayout rootView,
      @NonNull MyLoadRefreshLayout lryLayout, @NonNull LottieAnimationView pbLoading,
      @NonNull TextView videoPlaybackActivateTxt, @NonNull Group videoPlaybackCloudEmptyGp,
      @NonNull ImageView videoPlaybackCloudEmptyImg, @NonNull TextView videoPlaybackCloudEmptyTxt,
      @NonNull RCTVideoPlayBackSeekBar videoPlaybackCloudSeekbar,
      @NonNull ViewPageSideSlideCompat videoPlaybackCloudSeekbarWrapper,
      @NonNull Group videoPlaybackNoCloudGp, @NonNull ImageView videoPlaybackNoCloudImg,
      @NonNull TextView videoPlaybackNoCloudTxt) {
    this.rootView = rootView;
    this.lryLayout = lryLayout;
    this.pbLoading = pbLoading;
    this.videoPlaybackActivateTxt = videoPlaybackActivateTxt;
    this.videoPlaybackCloudEmptyGp = videoPlaybackCloudEmptyGp;
    this.videoPlaybackCloudEmptyImg = videoPlaybackCloudEmptyImg;
    this.videoPlaybackCloudEmptyTxt = videoPlaybackCloudEmptyTxt;
    this.videoPlaybackCloudSeekbar = videoPlaybackCloudSeekbar;
    this.videoPlaybackCloudSeekbarWrapper = videoPlaybackCloudSeekbarWrapper;
    this.videoPlaybackNoCloudGp = videoPlaybackNoCloudGp;
    this.videoPlaybackNoCloudImg = videoPlaybackNoCloudImg;
    this.videoPlaybackNoCloudTxt = videoPlaybackNoCloudTxt;
  }

  @Override
  @NonNull
  public MyLoadRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlaybackCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlaybackCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent without adding the view. Any attaching is done below, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_video_playback_cloud, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlaybackCloudBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error below.
    int id;
    missingId: {
      // Cast, not found, so a root of any other type fails here with a ClassCastException before
      // any ID is checked.
      MyLoadRefreshLayout lryLayout = (MyLoadRefreshLayout) rootView;
      id = R.id.pb_loading;
      // findViewById searches the root and all its descendants, so a view nested at any depth is
      // found.
      LottieAnimationView pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.video_playback_activate_txt;
      TextView videoPlaybackActivateTxt = rootView.findViewById(id);
      if (videoPlaybackActivateTxt == null) {
        break missingId;
      }

      id = R.id.video_playback_cloud_empty_gp;
      Group videoPlaybackCloudEmptyGp = rootView.findViewById(id);
      if (videoPlaybackCloudEmptyGp == null) {
        break missingId;
      }

      id = R.id.video_playback_cloud_empty_img;
      ImageView videoPlaybackCloudEmptyImg = rootView.findViewById(id);
      if (videoPlaybackCloudEmptyImg == null) {
        break missingId;
      }

      id = R.id.video_playback_cloud_empty_txt;
      TextView videoPlaybackCloudEmptyTxt = rootView.findViewById(id);
      if (videoPlaybackCloudEmptyTxt == null) {
        break missingId;
      }

      id = R.id.video_playback_cloud_seekbar;
      RCTVideoPlayBackSeekBar videoPlaybackCloudSeekbar = rootView.findViewById(id);
      if (videoPlaybackCloudSeekbar == null) {
        break missingId;
      }

      id = R.id.video_playback_cloud_seekbar_wrapper;
      ViewPageSideSlideCompat videoPlaybackCloudSeekbarWrapper = rootView.findViewById(id);
      if (videoPlaybackCloudSeekbarWrapper == null) {
        break missingId;
      }

      id = R.id.video_playback_no_cloud_gp;
      Group videoPlaybackNoCloudGp = rootView.findViewById(id);
      if (videoPlaybackNoCloudGp == null) {
        break missingId;
      }

      id = R.id.video_playback_no_cloud_img;
      ImageView videoPlaybackNoCloudImg = rootView.findViewById(id);
      if (videoPlaybackNoCloudImg == null) {
        break missingId;
      }

      id = R.id.video_playback_no_cloud_txt;
      TextView videoPlaybackNoCloudTxt = rootView.findViewById(id);
      if (videoPlaybackNoCloudTxt == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so every constructor argument is non-null.
      return new FragmentVideoPlaybackCloudBinding((MyLoadRefreshLayout) rootView, lryLayout,
          pbLoading, videoPlaybackActivateTxt, videoPlaybackCloudEmptyGp, videoPlaybackCloudEmptyImg,
          videoPlaybackCloudEmptyTxt, videoPlaybackCloudSeekbar, videoPlaybackCloudSeekbarWrapper,
          videoPlaybackNoCloudGp, videoPlaybackNoCloudImg, videoPlaybackNoCloudTxt);
    }
    // Example: if pb_loading and video_playback_activate_txt are found but
    // video_playback_cloud_empty_gp is not, id still holds that group's ID. The message then ends
    // with its name in the package:type/entry form that getResourceName returns, and the later IDs
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
