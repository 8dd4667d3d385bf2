/*
 * Binds the item_playback_records_under_same_hour layout: a RelativeLayout root with a close icon
 * and a RecyclerView of videos. inflate creates the tree and bind finds the two children. Any
 * missing child raises an exception naming it instead of returning a partial binding.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class ItemPlaybackRecordsUnderSameHourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView videoRecycler;

  private ItemPlaybackRecordsUnderSameHourBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.videoRecycler = videoRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackRecordsUnderSameHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root; attaching is a separate addView step that
   * needs a non-null parent.
   */
  @NonNull
  public static ItemPlaybackRecordsUnderSameHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_records_under_same_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view that is already inflated, which must be a RelativeLayout containing both
   * ids. findViewById searches the root and all its descendants.
   */
  @NonNull
  public static ItemPlaybackRecordsUnderSameHourBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.videoRecycler;
      // The video list is looked up only after the close icon is found, so when both are missing
      // the error names closeIv.
      RecyclerView videoRecycler = rootView.findViewById(id);
      if (videoRecycler == null) {
        break missingId;
      }

      return new ItemPlaybackRecordsUnderSameHourBinding((RelativeLayout) rootView, closeIv,
          videoRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
