/*
 * Wraps the record-replay layout and keeps typed references to its replay, next and previous
 * controls, their labels, a tip text and several ConstraintLayout containers. Both inflate
 * overloads end in bind. bind looks up each child by id once and passes every reference to the
 * private constructor, so the final fields are never looked up again. If a required child is
 * absent, bind throws rather than return a partly filled binding.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerRecordReplayBinding implements ViewBinding {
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

  /**
   * Not found by id: bind fills this with the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout videoLoadingContainer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * non-null.
   */
  private LayoutCustomViewPlayerRecordReplayBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static LayoutCustomViewPlayerRecordReplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerRecordReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not the parent, while a
    // given parent still shapes its layout params. The addView below does the attaching. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_custom_view_player_record_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerRecordReplayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // Each lookup assigns id before searching, so at any break id still names the view that
    // failed; for example, if only tv_tip is absent, the first eight checks pass and id holds
    // R.id.tv_tip.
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

      // The cast requires the root to be a ConstraintLayout, otherwise it throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout videoLoadingContainer = (ConstraintLayout) rootView;

      return new LayoutCustomViewPlayerRecordReplayBinding((ConstraintLayout) rootView, ivPlayReplay,
          ivReplayNext, ivReplayNextText, ivReplayPrevious, ivReplayPreviousText, playNext,
          playPrevious, replayLayout, tvTip, videoLoadingContainer);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the message ends in something like id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
