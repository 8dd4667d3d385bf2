/*
 * Binds the item_playback_download_task layout, whose root is a SwipeLayout. It gives typed fields
 * for the task's preview, start time, duration, name, status text, progress bar, action icon and
 * delete text. inflate builds the tree and passes it to bind, which finds eight children by id in
 * a set order and reuses the root itself as swipeTask. The first lookup that returns null ends
 * binding with an exception naming that id, so a binding is either complete or not created.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.SwipeLayout;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;

public final class ItemPlaybackDownloadTaskBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView ivDownloadTaskAction;

  @NonNull
  public final ProgressBar pbDownloadTaskProgress;

  @NonNull
  public final RoundImageView previewIv;

  @NonNull
  public final TextView startTimeTv;

  /**
   * This is the root view itself under a second name, the same object that getRoot() returns.
   */
  @NonNull
  public final SwipeLayout swipeTask;

  @NonNull
  public final TextView tvDeleteTask;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvDownloadTaskName;

  /**
   * Takes ten views, two of which are the same SwipeLayout: rootView and swipeTask.
   */
  private ItemPlaybackDownloadTaskBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView durationTv, @NonNull ImageView ivDownloadTaskAction,
      @NonNull ProgressBar pbDownloadTaskProgress, @NonNull RoundImageView previewIv,
      @NonNull TextView startTimeTv, @NonNull SwipeLayout swipeTask,
      @NonNull TextView tvDeleteTask, @NonNull TextView tvDownloadStatus,
      @NonNull TextView tvDownloadTaskName) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.ivDownloadTaskAction = ivDownloadTaskAction;
    this.pbDownloadTaskProgress = pbDownloadTaskProgress;
    this.previewIv = previewIv;
    this.startTimeTv = startTimeTv;
    this.swipeTask = swipeTask;
    this.tvDeleteTask = tvDeleteTask;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvDownloadTaskName = tvDownloadTaskName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackDownloadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is done by addView rather than
   * by the inflater.
   */
  @NonNull
  public static ItemPlaybackDownloadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_download_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackDownloadTaskBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      // A root that is not a SwipeLayout is caught only at the cast further down, after the first
      // five lookups have run.
      id = R.id.durationTv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.iv_download_task_action;
      ImageView ivDownloadTaskAction = rootView.findViewById(id);
      if (ivDownloadTaskAction == null) {
        break missingId;
      }

      id = R.id.pb_download_task_progress;
      ProgressBar pbDownloadTaskProgress = rootView.findViewById(id);
      if (pbDownloadTaskProgress == null) {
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

      // This view is cast rather than found by lookup, so it sits in the middle of the sequence
      // without touching id. The three lookups after it still report their own ids, because each
      // one sets id before it searches.
      SwipeLayout swipeTask = (SwipeLayout) rootView;

      id = R.id.tv_delete_task;
      TextView tvDeleteTask = rootView.findViewById(id);
      if (tvDeleteTask == null) {
        break missingId;
      }

      id = R.id.tv_download_status;
      TextView tvDownloadStatus = rootView.findViewById(id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_download_task_name;
      TextView tvDownloadTaskName = rootView.findViewById(id);
      if (tvDownloadTaskName == null) {
        break missingId;
      }

      return new ItemPlaybackDownloadTaskBinding((SwipeLayout) rootView, durationTv,
          ivDownloadTaskAction, pbDownloadTaskProgress, previewIv, startTimeTv, swipeTask,
          tvDeleteTask, tvDownloadStatus, tvDownloadTaskName);
    }
    // Example: if tv_download_status is missing while every earlier view exists, id equals
    // R.id.tv_download_status. The exception message then ends with that resource's
    // package:id/tv_download_status name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
