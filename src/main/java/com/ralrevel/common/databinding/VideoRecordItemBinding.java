/*
 * Binds the video_record_item layout, a RelativeLayout root with a time TextView and a nested
 * RecyclerView. The inflate overloads inflate the layout and pass its root to bind. bind requires
 * both children by ID and otherwise throws a NullPointerException naming the missing one.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class VideoRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RecyclerView videoCardRv;

  private VideoRecordItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView timeText,
      @NonNull RecyclerView videoCardRv) {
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
  public static VideoRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the root is sized with parent's layout params. It joins parent only if
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.video_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRecordItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // timeText is looked up before videoCardRv; whichever one is missing first decides the ID in
      // the message.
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

      return new VideoRecordItemBinding((RelativeLayout) rootView, timeText, videoCardRv);
    }
    // For example, if videoCardRv is absent, id equals R.id.videoCardRv and the exception reads
    // "Missing required view with ID: " followed by package:id/videoCardRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
