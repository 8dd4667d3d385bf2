/*
 * Binds the item_playback_download_records_under_same_hour layout under a ConstraintLayout root.
 * It gives typed access to a duration text, a RecordDownloadProgressBar, a RoundImageView preview
 * and a start-time text. inflate creates the tree, and bind checks the four children in order. The
 * first one not found stops binding with an exception naming its resource, so callers never get a
 * binding with a null field.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;
import com.galtedex.player.ui.playback.download.RecordDownloadProgressBar;

public final class ItemPlaybackDownloadRecordsUnderSameHourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationTv;

  /**
   * This field is declared as the concrete RecordDownloadProgressBar. The view under
   * i_record_download_status must be that class or a subclass, or the assignment from findViewById
   * fails with ClassCastException.
   */
  @NonNull
  public final RecordDownloadProgressBar iRecordDownloadStatus;

  @NonNull
  public final RoundImageView previewIv;

  @NonNull
  public final TextView startTimeTv;

  private ItemPlaybackDownloadRecordsUnderSameHourBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationTv, @NonNull RecordDownloadProgressBar iRecordDownloadStatus,
      @NonNull RoundImageView previewIv, @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.iRecordDownloadStatus = iRecordDownloadStatus;
    this.previewIv = previewIv;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackDownloadRecordsUnderSameHourBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false so that the inflated view itself is returned.
   * addView then attaches it when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemPlaybackDownloadRecordsUnderSameHourBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_download_records_under_same_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackDownloadRecordsUnderSameHourBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.durationTv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.i_record_download_status;
      RecordDownloadProgressBar iRecordDownloadStatus = rootView.findViewById(id);
      if (iRecordDownloadStatus == null) {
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

      // This is reached only when all four lookups succeed; the root cast is the last step that
      // can fail.
      return new ItemPlaybackDownloadRecordsUnderSameHourBinding((ConstraintLayout) rootView,
          durationTv, iRecordDownloadStatus, previewIv, startTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
