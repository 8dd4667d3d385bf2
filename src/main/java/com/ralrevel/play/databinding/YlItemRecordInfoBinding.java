/*
 * Gives typed access to the yl_item_record_info layout, whose root is a RecordImageLayout. It
 * exposes an AppCompatImageView, a RecordPlayingAnimationView and two AppCompatTextViews. Both
 * inflate methods end in bind, which requires all four children to be present and throws naming
 * the first one it cannot find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.timebar.RecordImageLayout;
import com.galtedex.core.ui.widget.RecordPlayingAnimationView;

public final class YlItemRecordInfoBinding implements ViewBinding {
  /**
   * Typed as RecordImageLayout, so getRoot returns that type and gives callers its methods without
   * a cast.
   */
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

  private YlItemRecordInfoBinding(@NonNull RecordImageLayout rootView,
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
  public static YlItemRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied; the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YlItemRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params match it without attaching. When attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.yl_item_record_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RecordImageLayout, or the cast in the return throws ClassCastException.
   * Children are looked up in the order iv_cover, iv_playing, tv_duration, tv_time.
   */
  @NonNull
  public static YlItemRecordInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still set to that view's id, skipping construction
    // entirely.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_playing;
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

      // Reached only when all four views were found.
      return new YlItemRecordInfoBinding((RecordImageLayout) rootView, ivCover, ivPlaying,
          tvDuration, tvTime);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
