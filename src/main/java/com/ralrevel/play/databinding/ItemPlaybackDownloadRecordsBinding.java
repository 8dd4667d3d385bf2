/*
 * Holds typed references into a view tree inflated from item_playback_download_records: the root
 * LinearLayout, a time TextView and a RecyclerView. Both inflate overloads build the tree and pass
 * it to bind, which looks up each required child and builds the holder. bind also works on a tree
 * inflated elsewhere. The root doubles as llRecordsUnderSameHour, so that field and getRoot return
 * the same object.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

/**
 * 回放下载录像列表显示单元
 */
public final class ItemPlaybackDownloadRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // The parent is passed only so the inflater can make the root's layout params from it. The
    // view is added below, and only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playback_download_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackDownloadRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout llRecordsUnderSameHour = (LinearLayout) rootView;

    int id;
    // Each lookup stores its id first, so a null result breaks out with id naming the first
    // missing view. The root was already cast to LinearLayout above, so a root of another type
    // fails before any lookup.
    missingId: {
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
