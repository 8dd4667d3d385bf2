/*
 * Binds the item_playback_download_records layout: a LinearLayout root holding a time label and a
 * RecyclerView of video cards. inflate builds the tree and passes it to bind. bind casts the root
 * and then finds the two children by id, throwing with the resource name of the first one not
 * found.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class ItemPlaybackDownloadRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, not a child found by lookup, so it and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llRecordsUnderSameHour;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RecyclerView videoCardRv;

  private ItemPlaybackDownloadRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecordsUnderSameHour, @NonNull TextView timeText,
      @NonNull RecyclerView videoCardRv) {
    this.rootView = rootView;
    this.llRecordsUnderSameHour = llRecordsUnderSameHour;
    this.timeText = timeText;
    this.videoCardRv = videoCardRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackDownloadRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackDownloadRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_download_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackDownloadRecordsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      // The root is taken by cast with no id check. A root of another type throws
      // ClassCastException here, before any lookup runs.
      LinearLayout llRecordsUnderSameHour = (LinearLayout) rootView;

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.videoCardRv;
      RecyclerView videoCardRv = rootView.findViewById(id);
      if (videoCardRv == null) {
        break missingId;
      }

      return new ItemPlaybackDownloadRecordsBinding((LinearLayout) rootView,
          llRecordsUnderSameHour, timeText, videoCardRv);
    }
    // This is reached only through a break. At that point id holds either R.id.timeText or
    // R.id.videoCardRv, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
