/*
 * Holds typed references into a view tree inflated from item_playback_same_hour, whose root is a
 * ConstraintLayout with two TextViews, a RecordPlayingAnimationView, a RoundImageView and a
 * RecordProgresBar. The inflate overloads build the tree and pass it to bind, which resolves all
 * five children by id and builds the holder in one step. Callers receive either a complete binding
 * or an exception. bind can also wrap a tree that was inflated elsewhere.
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
import com.galtedex.play2.ui.playback.download.component.RecordProgresBar;

/**
 * 下载中录像视频显示单元
 */
public final class ItemPlaybackSameHourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final RecordPlayingAnimationView lotLoading;

  @NonNull
  public final RoundImageView previewIv;

  @NonNull
  public final RecordProgresBar recordDownload;

  @NonNull
  public final TextView startTimeTv;

  private ItemPlaybackSameHourBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationTv, @NonNull RecordPlayingAnimationView lotLoading,
      @NonNull RoundImageView previewIv, @NonNull RecordProgresBar recordDownload,
      @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.lotLoading = lotLoading;
    this.previewIv = previewIv;
    this.recordDownload = recordDownload;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackSameHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackSameHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater only borrows parent for layout params.
    // Attaching is done by the explicit addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_playback_same_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackSameHourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups run in field order, and any null result skips past the return with id left
    // at that lookup's id. For example, a missing record_download is reported even if startTimeTv
    // is also absent, since later lookups never run.
    missingId: {
      id = R.id.durationTv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.lot_loading;
      RecordPlayingAnimationView lotLoading = rootView.findViewById(id);
      if (lotLoading == null) {
        break missingId;
      }

      id = R.id.previewIv;
      RoundImageView previewIv = rootView.findViewById(id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.record_download;
      RecordProgresBar recordDownload = rootView.findViewById(id);
      if (recordDownload == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      return new ItemPlaybackSameHourBinding((ConstraintLayout) rootView, durationTv, lotLoading,
          previewIv, recordDownload, startTimeTv);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
