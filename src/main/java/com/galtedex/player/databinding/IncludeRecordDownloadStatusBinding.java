/*
 * Binds the include_record_download_status layout, which is inflated straight into a required
 * parent instead of being returned as a separate root. Its views show download state: a
 * ProgressCircleBar, a Group, two ImageViews for status and cancel, and two TextViews for the
 * progress figure and the percent sign. inflate places the layout under the parent and then binds
 * against that parent. The parent therefore becomes the binding's root, and the lookups search
 * everything beneath it.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;
import com.galtedex.player.ui.playback.download.ProgressCircleBar;

import java.util.Objects;

/**
 * Typed only as View because it is whatever container bind receives, not a fixed layout root.
 */
public final class IncludeRecordDownloadStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressCircleBar dpbCurrentProgress;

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

  private IncludeRecordDownloadStatusBinding(@NonNull View rootView,
      @NonNull ProgressCircleBar dpbCurrentProgress, @NonNull Group gProgressInPercent,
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

  /**
   * Unlike the other bindings, there is no variant without a parent and no attach flag; the layout
   * must go into an existing container.
   */
  @NonNull
  public static IncludeRecordDownloadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before inflation starts.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so its returned view is
    // not needed here.
    inflater.inflate(R.layout.include_record_download_status, parent);
    // Binding against parent means findViewById searches all of parent's subtree, so if parent
    // already holds a view with one of these ids, that view may be returned instead.
    return bind(parent);
  }

  @NonNull
  public static IncludeRecordDownloadStatusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dpb_current_progress;
      ProgressCircleBar dpbCurrentProgress = rootView.findViewById(id);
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

      // No cast is needed because the root field is a plain View, so any container type is
      // accepted.
      return new IncludeRecordDownloadStatusBinding(rootView, dpbCurrentProgress,
          gProgressInPercent, ivCancelDownload, ivDownloadStatus, tvCurrentProgress,
          tvPercentSymbol);
    }
    // Resolves the id left by the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
