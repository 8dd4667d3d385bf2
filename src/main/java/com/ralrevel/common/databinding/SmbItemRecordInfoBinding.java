/*
 * Binds the smb_item_record_info layout, whose root must be a RecordImageLayout containing a cover
 * image, a RecordPlayingAnimationView and two text views. inflate creates the tree and forwards it
 * to bind. bind looks up the four children in order and stops at the first missing one, throwing
 * with its resource name. Otherwise it builds a binding whose final fields are all non-null, and
 * getRoot returns the root typed as RecordImageLayout.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.galtedex.core.ui.timebar.RecordImageLayout;
import com.galtedex.core.ui.widget.RecordPlayingAnimationView;

public final class SmbItemRecordInfoBinding implements ViewBinding {
  @NonNull
  private final RecordImageLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final RecordPlayingAnimationView ivPlaying;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTime;

  private SmbItemRecordInfoBinding(@NonNull RecordImageLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull RecordPlayingAnimationView ivPlaying,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlaying = ivPlaying;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RecordImageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbItemRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbItemRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so only when asked and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.smb_item_record_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbItemRecordInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookup order decides the reported id. For example, if iv_playing and tv_time are both
    // missing, the loop breaks at iv_playing and the message names it.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      // Assigning to RecordPlayingAnimationView casts the generic result, so a view with this id
      // but another class throws ClassCastException.
      RecordPlayingAnimationView ivPlaying = rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RecordImageLayout.
      return new SmbItemRecordInfoBinding((RecordImageLayout) rootView, ivCover, ivPlaying,
          tvDuration, tvTime);
    }
    // Only reached by break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
