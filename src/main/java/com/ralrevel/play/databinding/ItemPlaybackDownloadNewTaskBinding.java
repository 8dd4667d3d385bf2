/*
 * Binds the item_playback_download_new_task layout, whose root is a SwipeLayout, to twelve typed
 * child fields plus the root. The children include a task container, a preview RoundImageView,
 * status image and text, a progress bar, a delete text and several time and name texts. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up eleven children by
 * id in a fixed order and assigns the root itself to the swipe field. If any lookup returns null,
 * bind throws a NullPointerException that names the missing id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.SwipeLayout;
import com.galtedex.core.ui.roundImageView.RoundImageView;

public final class ItemPlaybackDownloadNewTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as swipeTask, since bind assigns one root to both
   * fields.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clTask;

  /**
   * This field and tvDuration are two separate views: this one is found under id durationTv, and
   * tvDuration under tv_Duration.
   */
  @NonNull
  public final TextView durationTv;

  @NonNull
  public final FrameLayout flDownloadStatus;

  @NonNull
  public final ImageView ivDownloadStatus;

  @NonNull
  public final ProgressBar pbDownloadTaskProgress;

  @NonNull
  public final RoundImageView previewIv;

  @NonNull
  public final TextView startTimeTv;

  /**
   * Not looked up by id; bind sets it to the root view cast to SwipeLayout.
   */
  @NonNull
  public final SwipeLayout swipeTask;

  @NonNull
  public final TextView tvDeleteTask;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvDownloadTaskName;

  @NonNull
  public final TextView tvDuration;

  private ItemPlaybackDownloadNewTaskBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clTask, @NonNull TextView durationTv,
      @NonNull FrameLayout flDownloadStatus, @NonNull ImageView ivDownloadStatus,
      @NonNull ProgressBar pbDownloadTaskProgress, @NonNull RoundImageView previewIv,
      @NonNull TextView startTimeTv, @NonNull SwipeLayout swipeTask,
      @NonNull TextView tvDeleteTask, @NonNull TextView tvDownloadStatus,
      @NonNull TextView tvDownloadTaskName, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.clTask = clTask;
    this.durationTv = durationTv;
    this.flDownloadStatus = flDownloadStatus;
    this.ivDownloadStatus = ivDownloadStatus;
    this.pbDownloadTaskProgress = pbDownloadTaskProgress;
    this.previewIv = previewIv;
    this.startTimeTv = startTimeTv;
    this.swipeTask = swipeTask;
    this.tvDeleteTask = tvDeleteTask;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvDownloadTaskName = tvDownloadTaskName;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackDownloadNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent LayoutParams; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackDownloadNewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to obtain its LayoutParams type. Adding to the parent
    // happens below, so bind always receives the SwipeLayout root.
    View root = inflater.inflate(R.layout.item_playback_download_new_task, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackDownloadNewTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id on the first child that was not found. For
    // example, if both fl_download_status and tv_delete_task are absent, the message names
    // fl_download_status because it is checked earlier.
    missingId: {
      id = R.id.cl_task;
      ConstraintLayout clTask = rootView.findViewById(id);
      if (clTask == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.fl_download_status;
      FrameLayout flDownloadStatus = rootView.findViewById(id);
      if (flDownloadStatus == null) {
        break missingId;
      }

      id = R.id.iv_download_status;
      ImageView ivDownloadStatus = rootView.findViewById(id);
      if (ivDownloadStatus == null) {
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

      // Sits between lookups but does not change id. If the root is not a SwipeLayout, this throws
      // ClassCastException instead of the missing-id exception, and it does so only after the
      // seven lookups above have succeeded.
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

      // The resource name here is tv_Duration with a capital D, which is a different id from
      // durationTv above.
      id = R.id.tv_Duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // All eleven looked-up children are non-null at this point, and swipeTask and rootView refer
      // to the same view.
      return new ItemPlaybackDownloadNewTaskBinding((SwipeLayout) rootView, clTask, durationTv,
          flDownloadStatus, ivDownloadStatus, pbDownloadTaskProgress, previewIv, startTimeTv,
          swipeTask, tvDeleteTask, tvDownloadStatus, tvDownloadTaskName, tvDuration);
    }
    // Converts the failed id to its resource name so the exception names which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
