/*
 * Gives the audio record fragment typed access to the eleven child views of fragment_audio_record,
 * held with the RelativeLayout root in final fields. inflate builds the tree and calls bind, and
 * bind also accepts a tree inflated elsewhere. bind searches for each child in a fixed order and
 * throws as soon as one is missing, so a binding never holds a null view. After construction the
 * instance only hands out the references it already holds.
 */
package com.talberel.dhbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dhbridge.R;

public final class FragmentAudioRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igVoice;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecord;

  /**
   * Declared as a TextView, not an ImageView, because that is the type bind assigns to the
   * iv_reset lookup.
   */
  @NonNull
  public final TextView ivReset;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RelativeLayout found beneath the root by its id, distinct from rootView itself.
   */
  @NonNull
  public final RelativeLayout rllMainAction;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvRecordTime;

  private FragmentAudioRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igVoice,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRecord, @NonNull TextView ivReset,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rllMainAction,
      @NonNull SeekBar seekbarProgress, @NonNull TextView tvCancel, @NonNull TextView tvComplete,
      @NonNull TextView tvPlayTime, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.igVoice = igVoice;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivReset = ivReset;
    this.progressBar = progressBar;
    this.rllMainAction = rllMainAction;
    this.seekbarProgress = seekbarProgress;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvPlayTime = tvPlayTime;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time so the parent only supplies layout params; the addView below
    // attaches on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Eleven lookups run in this order; each overwrites id before searching, so at the break id
      // holds the first child that was not found, for example tv_cancel when it and every later
      // child are missing.
      id = R.id.ig_voice;
      ImageView igVoice = ViewBindings.findChildViewById(rootView, id);
      if (igVoice == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      // The generic result is checked against TextView on this assignment, so if the layout gives
      // iv_reset an incompatible type the ClassCastException is thrown here rather than later.
      TextView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rll_main_action;
      RelativeLayout rllMainAction = ViewBindings.findChildViewById(rootView, id);
      if (rllMainAction == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      SeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // Reached only with all eleven views non-null; the cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new FragmentAudioRecordBinding((RelativeLayout) rootView, igVoice, ivPlay, ivRecord,
          ivReset, progressBar, rllMainAction, seekbarProgress, tvCancel, tvComplete, tvPlayTime,
          tvRecordTime);
    }
    // getResourceName gives the full package:id/entry name of the missing child, which makes the
    // error name the view instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
