/*
 * Exposes the nine views of the play_device_replay layout that bind looks up by id, plus the root
 * ConstraintLayout, held both as the root and as videoLoadingContainer. The nine are the replay
 * image, the previous and next controls (each an image, a text and a container), a replay_layout
 * container and a tip text. Both inflate overloads build the tree and pass it to bind. bind checks
 * each id in turn and throws on the first one absent, so a returned binding always has every field
 * set.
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
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PlayDeviceReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayReplay;

  @NonNull
  public final ImageView ivReplayNext;

  @NonNull
  public final TextView ivReplayNextText;

  @NonNull
  public final ImageView ivReplayPrevious;

  @NonNull
  public final TextView ivReplayPreviousText;

  @NonNull
  public final ConstraintLayout playNext;

  @NonNull
  public final ConstraintLayout playPrevious;

  @NonNull
  public final ConstraintLayout replayLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout videoLoadingContainer;

  private PlayDeviceReplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayReplay, @NonNull ImageView ivReplayNext,
      @NonNull TextView ivReplayNextText, @NonNull ImageView ivReplayPrevious,
      @NonNull TextView ivReplayPreviousText, @NonNull ConstraintLayout playNext,
      @NonNull ConstraintLayout playPrevious, @NonNull ConstraintLayout replayLayout,
      @NonNull TextView tvTip, @NonNull ConstraintLayout videoLoadingContainer) {
    this.rootView = rootView;
    this.ivPlayReplay = ivPlayReplay;
    this.ivReplayNext = ivReplayNext;
    this.ivReplayNextText = ivReplayNextText;
    this.ivReplayPrevious = ivReplayPrevious;
    this.ivReplayPreviousText = ivReplayPreviousText;
    this.playNext = playNext;
    this.playPrevious = playPrevious;
    this.replayLayout = replayLayout;
    this.tvTip = tvTip;
    this.videoLoadingContainer = videoLoadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards means the root is added
    // at most once. It also means bind receives the inflated root itself rather than the parent,
    // which is what inflating with attachment would return.
    View root = inflater.inflate(R.layout.play_device_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceReplayBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one id variable and one exit, and the last id written is the one that
    // failed. If only replay_layout is absent, id equals R.id.replay_layout when the block breaks,
    // and the exception names that resource.
    missingId: {
      id = R.id.iv_play_replay;
      ImageView ivPlayReplay = rootView.findViewById(id);
      if (ivPlayReplay == null) {
        break missingId;
      }

      id = R.id.iv_replay_next;
      ImageView ivReplayNext = rootView.findViewById(id);
      if (ivReplayNext == null) {
        break missingId;
      }

      id = R.id.iv_replay_next_text;
      TextView ivReplayNextText = rootView.findViewById(id);
      if (ivReplayNextText == null) {
        break missingId;
      }

      id = R.id.iv_replay_previous;
      ImageView ivReplayPrevious = rootView.findViewById(id);
      if (ivReplayPrevious == null) {
        break missingId;
      }

      id = R.id.iv_replay_previous_text;
      TextView ivReplayPreviousText = rootView.findViewById(id);
      if (ivReplayPreviousText == null) {
        break missingId;
      }

      id = R.id.play_next;
      ConstraintLayout playNext = rootView.findViewById(id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.play_previous;
      ConstraintLayout playPrevious = rootView.findViewById(id);
      if (playPrevious == null) {
        break missingId;
      }

      id = R.id.replay_layout;
      ConstraintLayout replayLayout = rootView.findViewById(id);
      if (replayLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view
      // exception.
      ConstraintLayout videoLoadingContainer = (ConstraintLayout) rootView;

      return new PlayDeviceReplayBinding((ConstraintLayout) rootView, ivPlayReplay, ivReplayNext,
          ivReplayNextText, ivReplayPrevious, ivReplayPreviousText, playNext, playPrevious,
          replayLayout, tvTip, videoLoadingContainer);
    }
    // getResourceName resolves the id to its package:type/entry form, which is what appears after
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
