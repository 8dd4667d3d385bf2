/*
 * Holds typed references into a view tree inflated from item_playback_sub_records: the root
 * ConstraintLayout, two TextViews, a RecordPlayingAnimationView and a RoundImageView. The inflate
 * overloads build the tree and hand it to bind, which resolves each child by id and builds the
 * holder, or throws naming the first one missing. The root doubles as clItem, so that field and
 * getRoot return the same object.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.core.ui.widget.RecordPlayingAnimationView;

/**
 * 回放列表显示单元
 */
public final class ItemPlaybackSubRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not resolved by id: bind assigns the root view here, so listeners or styling set on clItem
   * apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final RecordPlayingAnimationView ivPlaying;

  @NonNull
  public final RoundImageView previewIv;

  @NonNull
  public final TextView startTimeTv;

  private ItemPlaybackSubRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull TextView durationTv,
      @NonNull RecordPlayingAnimationView ivPlaying, @NonNull RoundImageView previewIv,
      @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.durationTv = durationTv;
    this.ivPlaying = ivPlaying;
    this.previewIv = previewIv;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackSubRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackSubRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. Attaching is left to the explicit addView, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_playback_sub_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackSubRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ConstraintLayout clItem = (ConstraintLayout) rootView;

    int id;
    // Lookups run durationTv, iv_playing, previewIv, then startTimeTv, and the first null leaves
    // the block with id set to that view's id. The root was already cast to ConstraintLayout
    // above, so a root of another type fails before any lookup.
    missingId: {
      id = R.id.durationTv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      RecordPlayingAnimationView ivPlaying = rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.previewIv;
      RoundImageView previewIv = rootView.findViewById(id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      return new ItemPlaybackSubRecordsBinding((ConstraintLayout) rootView, clItem, durationTv,
          ivPlaying, previewIv, startTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
