/*
 * Holds typed references to the six views of the include_record_status layout, found once by id so
 * callers do not repeat findViewById. The layout is inflated straight into a caller-supplied
 * parent, and bind then searches that parent, so the parent itself becomes the root this binding
 * reports. bind checks the required ids in a fixed order and stops at the first one it cannot
 * find, turning it into a NullPointerException that names the resource.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.play2.ui.playback.download.component.DownloadProgressCircleBar;

import java.util.Objects;

public final class IncludeRecordStatusBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the parent that was passed in, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DownloadProgressCircleBar dpbCurrentProgress;

  @NonNull
  public final Group gProgressInPercent;

  @NonNull
  public final ImageView ivCancelDownload;

  @NonNull
  public final ImageView ivDownloadStatus;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvPercentSymbol;

  private IncludeRecordStatusBinding(@NonNull View rootView,
      @NonNull DownloadProgressCircleBar dpbCurrentProgress, @NonNull Group gProgressInPercent,
      @NonNull ImageView ivCancelDownload, @NonNull ImageView ivDownloadStatus,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvPercentSymbol) {
    this.rootView = rootView;
    this.dpbCurrentProgress = dpbCurrentProgress;
    this.gProgressInPercent = gProgressInPercent;
    this.ivCancelDownload = ivCancelDownload;
    this.ivDownloadStatus = ivDownloadStatus;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvPercentSymbol = tvPercentSymbol;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecordStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate adds the layout's views to parent directly;
    // its return value is not needed because bind works from parent.
    inflater.inflate(R.layout.include_record_status, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeRecordStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Worked case: if dpb_current_progress is found but g_progress_in_percent is not, id still
    // holds R.id.g_progress_in_percent at the break, so the exception names that view and the last
    // four ids are never searched.
    missingId: {
      id = R.id.dpb_current_progress;
      DownloadProgressCircleBar dpbCurrentProgress = rootView.findViewById(id);
      if (dpbCurrentProgress == null) {
        break missingId;
      }

      id = R.id.g_progress_in_percent;
      Group gProgressInPercent = rootView.findViewById(id);
      if (gProgressInPercent == null) {
        break missingId;
      }

      id = R.id.iv_cancel_download;
      ImageView ivCancelDownload = rootView.findViewById(id);
      if (ivCancelDownload == null) {
        break missingId;
      }

      id = R.id.iv_download_status;
      ImageView ivDownloadStatus = rootView.findViewById(id);
      if (ivDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_current_progress;
      TextView tvCurrentProgress = rootView.findViewById(id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_percent_symbol;
      TextView tvPercentSymbol = rootView.findViewById(id);
      if (tvPercentSymbol == null) {
        break missingId;
      }

      return new IncludeRecordStatusBinding(rootView, dpbCurrentProgress, gProgressInPercent,
          ivCancelDownload, ivDownloadStatus, tvCurrentProgress, tvPercentSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
