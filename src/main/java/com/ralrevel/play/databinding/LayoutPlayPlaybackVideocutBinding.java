/*
 * Binds the playback video-cut layout. inflate creates the view tree from its layout resource and
 * hands it to bind, which finds ten required children by id and passes them with the root to the
 * private constructor. No public field aliases the root here: it is kept only in the private
 * rootView and returned through getRoot. bind returns a fully populated binding or throws, never a
 * partial one.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.talberel.huadesign.button.HDButton;
import com.ralrevel.play.R;
import com.ralrevel.play.view.DragConstraintLayout;
import com.ralrevel.play.view.videocut.VideoCutView;

public final class LayoutPlayPlaybackVideocutBinding implements ViewBinding {
  /**
   * Cast from the view given to bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HDButton btnDownload;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout dragView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final ConstraintLayout playWindowContainer;

  @NonNull
  public final TextView tvVideoCutDuration;

  @NonNull
  public final VideoCutView videoCutView;

  @NonNull
  public final DragConstraintLayout videoDrag;

  private LayoutPlayPlaybackVideocutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HDButton btnDownload, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout dragView, @NonNull ImageView ivBack, @NonNull LinearLayout llTip,
      @NonNull PlayWindow playWindow, @NonNull ConstraintLayout playWindowContainer,
      @NonNull TextView tvVideoCutDuration, @NonNull VideoCutView videoCutView,
      @NonNull DragConstraintLayout videoDrag) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clTitle = clTitle;
    this.dragView = dragView;
    this.ivBack = ivBack;
    this.llTip = llTip;
    this.playWindow = playWindow;
    this.playWindowContainer = playWindowContainer;
    this.tvVideoCutDuration = tvVideoCutDuration;
    this.videoCutView = videoCutView;
    this.videoDrag = videoDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayPlaybackVideocutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayPlaybackVideocutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach is forced false so the returned view is the
    // inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_play_playback_videocut, parent, false);
    // A true attachToParent requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayPlaybackVideocutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name the first view that was not found.
    int id;
    // A failed lookup breaks out of this block to the exception below instead of reaching the
    // constructor.
    missingId: {
      id = R.id.btn_download;
      // findViewById matches the root itself as well as every descendant.
      HDButton btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.drag_view;
      ConstraintLayout dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.play_window;
      PlayWindow playWindow = rootView.findViewById(id);
      if (playWindow == null) {
        break missingId;
      }

      id = R.id.play_window_container;
      ConstraintLayout playWindowContainer = rootView.findViewById(id);
      if (playWindowContainer == null) {
        break missingId;
      }

      id = R.id.tv_video_cut_duration;
      TextView tvVideoCutDuration = rootView.findViewById(id);
      if (tvVideoCutDuration == null) {
        break missingId;
      }

      id = R.id.video_cut_view;
      VideoCutView videoCutView = rootView.findViewById(id);
      if (videoCutView == null) {
        break missingId;
      }

      id = R.id.video_drag;
      DragConstraintLayout videoDrag = rootView.findViewById(id);
      if (videoDrag == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only once all ten views were found.
      return new LayoutPlayPlaybackVideocutBinding((ConstraintLayout) rootView, btnDownload,
          clTitle, dragView, ivBack, llTip, playWindow, playWindowContainer, tvVideoCutDuration,
          videoCutView, videoDrag);
    }
    // Example: if video_cut_view is missing, id still equals R.id.video_cut_view, and the message
    // ends with its name in package:id/video_cut_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
