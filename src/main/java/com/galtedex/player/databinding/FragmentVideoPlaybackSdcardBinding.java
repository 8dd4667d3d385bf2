/*
 * Binds the views of the fragment_video_playback_sdcard layout, whose root is a ConstraintLayout,
 * to final non-null fields. inflate builds the tree, optionally attaches it to a parent and hands
 * it to bind; bind may also be called on an existing tree. bind checks nine IDs in a fixed order
 * and constructs the binding only when all of them are present; otherwise it throws a
 * NullPointerException naming the first ID not found. Unlike the cloud and main bindings, no field
 * here refers to the root, which is reachable only through getRoot.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.core.ui.playback.RCTVideoPlayBackSeekBar;
import com.galtedex.core.ui.widget.ViewPageSideSlideCompat;
import com.galtedex.player.R;

public final class FragmentVideoPlaybackSdcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView pbLoading;

  /**
   * A ConstraintLayout Group: setting its visibility changes all the views it references at once.
   */
  @NonNull
  public final Group videoPlaybackNoSdcardGp;

  @NonNull
  public final ImageView videoPlaybackNoSdcardImg;

  @NonNull
  public final TextView videoPlaybackNoSdcardTxt;

  /**
   * Also a Group, so a single visibility change shows or hides the views it references.
   */
  @NonNull
  public final Group videoPlaybackNotSdcardErrorGp;

  @NonNull
  public final TextView videoPlaybackNotSdcardErrorHint;

  @NonNull
  public final ImageView videoPlaybackNotSdcardErrorImg;

  @NonNull
  public final RCTVideoPlayBackSeekBar videoPlaybackSdcardSeekbar;

  @NonNull
  public final ViewPageSideSlideCompat videoPlaybackSdcardSeekbarWrapper;

  /**
   * Private, so the only way to get an instance is through bind, after all nine views are found.
   */
  private FragmentVideoPlaybackSdcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView pbLoading, @NonNull Group videoPlaybackNoSdcardGp,
      @NonNull ImageView videoPlaybackNoSdcardImg, @NonNull TextView videoPlaybackNoSdcardTxt,
      @NonNull Group videoPlaybackNotSdcardErrorGp,
      @NonNull TextView videoPlaybackNotSdcardErrorHint,
      @NonNull ImageView videoPlaybackNotSdcardErrorImg,
      @NonNull RCTVideoPlayBackSeekBar videoPlaybackSdcardSeekbar,
      @NonNull ViewPageSideSlideCompat videoPlaybackSdcardSeekbarWrapper) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.videoPlaybackNoSdcardGp = videoPlaybackNoSdcardGp;
    this.videoPlaybackNoSdcardImg = videoPlaybackNoSdcardImg;
    this.videoPlaybackNoSdcardTxt = videoPlaybackNoSdcardTxt;
    this.videoPlaybackNotSdcardErrorGp = videoPlaybackNotSdcardErrorGp;
    this.videoPlaybackNotSdcardErrorHint = videoPlaybackNotSdcardErrorHint;
    this.videoPlaybackNotSdcardErrorImg = videoPlaybackNotSdcardErrorImg;
    this.videoPlaybackSdcardSeekbar = videoPlaybackSdcardSeekbar;
    this.videoPlaybackSdcardSeekbarWrapper = videoPlaybackSdcardSeekbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlaybackSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its XML layout_ attributes are not applied and it
    // starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlaybackSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching happens below, so bind gets the
    // layout's root and never the parent.
    View root = inflater.inflate(R.layout.fragment_video_playback_sdcard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlaybackSdcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.pb_loading;
      // findViewById looks through the root and its descendants, and returns null if no view has
      // this ID.
      LottieAnimationView pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.video_playback_no_sdcard_gp;
      Group videoPlaybackNoSdcardGp = rootView.findViewById(id);
      if (videoPlaybackNoSdcardGp == null) {
        break missingId;
      }

      id = R.id.video_playback_no_sdcard_img;
      ImageView videoPlaybackNoSdcardImg = rootView.findViewById(id);
      if (videoPlaybackNoSdcardImg == null) {
        break missingId;
      }

      id = R.id.video_playback_no_sdcard_txt;
      TextView videoPlaybackNoSdcardTxt = rootView.findViewById(id);
      if (videoPlaybackNoSdcardTxt == null) {
        break missingId;
      }

      id = R.id.video_playback_not_sdcard_error_gp;
      Group videoPlaybackNotSdcardErrorGp = rootView.findViewById(id);
      if (videoPlaybackNotSdcardErrorGp == null) {
        break missingId;
      }

      id = R.id.video_playback_not_sdcard_error_hint;
      TextView videoPlaybackNotSdcardErrorHint = rootView.findViewById(id);
      if (videoPlaybackNotSdcardErrorHint == null) {
        break missingId;
      }

      id = R.id.video_playback_not_sdcard_error_img;
      ImageView videoPlaybackNotSdcardErrorImg = rootView.findViewById(id);
      if (videoPlaybackNotSdcardErrorImg == null) {
        break missingId;
      }

      id = R.id.video_playback_sdcard_seekbar;
      RCTVideoPlayBackSeekBar videoPlaybackSdcardSeekbar = rootView.findViewById(id);
      if (videoPlaybackSdcardSeekbar == null) {
        break missingId;
      }

      id = R.id.video_playback_sdcard_seekbar_wrapper;
      ViewPageSideSlideCompat videoPlaybackSdcardSeekbarWrapper = rootView.findViewById(id);
      if (videoPlaybackSdcardSeekbarWrapper == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws a ClassCastException only once all views were found.
      return new FragmentVideoPlaybackSdcardBinding((ConstraintLayout) rootView, pbLoading,
          videoPlaybackNoSdcardGp, videoPlaybackNoSdcardImg, videoPlaybackNoSdcardTxt,
          videoPlaybackNotSdcardErrorGp, videoPlaybackNotSdcardErrorHint,
          videoPlaybackNotSdcardErrorImg, videoPlaybackSdcardSeekbar,
          videoPlaybackSdcardSeekbarWrapper);
    }
    // Example: if the first six views are found but video_playback_not_sdcard_error_img is absent,
    // id still holds that ID. The message names it, and the two seekbar IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
