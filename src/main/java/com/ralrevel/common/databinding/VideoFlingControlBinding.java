/*
 * Binds the video_fling_control layout, a LinearLayout root holding a ProgressBar and two time
 * TextViews. inflate creates the tree, adds it to a parent if asked, and hands it to bind. bind
 * looks up each child by ID and builds the binding only when all three are found.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class VideoFlingControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressPlay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeEnd;

  private VideoFlingControlBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressPlay, @NonNull TextView tvTime, @NonNull TextView tvTimeEnd) {
    this.rootView = rootView;
    this.progressPlay = progressPlay;
    this.tvTime = tvTime;
    this.tvTimeEnd = tvTimeEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFlingControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFlingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the view is added afterwards and only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_fling_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFlingControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order, and each one overwrites id, so the first missing view is the
      // one reported. If progress_play and tv_time are both absent, only progress_play is named.
      id = R.id.progress_play;
      ProgressBar progressPlay = rootView.findViewById(id);
      if (progressPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = rootView.findViewById(id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      return new VideoFlingControlBinding((LinearLayout) rootView, progressPlay, tvTime, tvTimeEnd);
    }
    // getResourceName turns the failed id into its full resource name, such as
    // package:id/tv_time_end, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
