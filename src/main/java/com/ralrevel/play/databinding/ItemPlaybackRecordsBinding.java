/*
 * Holds typed references into a view tree inflated from item_playback_records: the root
 * RelativeLayout, a time TextView and a RecyclerView. The inflate overloads build the tree and
 * hand it to bind, which finds both children and wraps them. A tree inflated elsewhere can go
 * straight to bind.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

/**
 * 回放列表显示单元
 */
public final class ItemPlaybackRecordsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RecyclerView videoCardRv;

  private ItemPlaybackRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView timeText, @NonNull RecyclerView videoCardRv) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.videoCardRv = videoCardRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. Adding it is a separate step, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_playback_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block returns only when both lookups succeed. Otherwise id holds the id that came back
    // null, with timeText checked before videoCardRv, and the code after the block turns that id
    // into a resource name for the exception.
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

      return new ItemPlaybackRecordsBinding((RelativeLayout) rootView, timeText, videoCardRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
