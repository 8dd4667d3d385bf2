/*
 * Gives typed access to the dialog_upgrade_new_version layout. It has a LinearLayout root with a
 * cancel ImageView, an upgrade TextView, a ConstraintLayout, a ProgressBar, a RecyclerView and two
 * status TextViews. The inflate overloads produce the root without attaching it during inflation
 * and hand it to bind, which resolves the seven children by id in declaration order. A binding is
 * returned only when all seven exist; otherwise a NullPointerException names the first missing id.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

/**
 * The public final fields let holders read and configure the views but not replace them with
 * others.
 */
public final class DialogUpgradeNewVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ConstraintLayout layoutDownloading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvDownloadState;

  private DialogUpgradeNewVersionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel, @NonNull TextView btnUpgrade,
      @NonNull ConstraintLayout layoutDownloading, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDownloadProgress,
      @NonNull TextView tvDownloadState) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.layoutDownloading = layoutDownloading;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvDownloadState = tvDownloadState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView even when attachToParent is true, so that inflate returns the
    // layout root and not the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeNewVersionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before its null check, so after any break id matches the view that failed.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = (ImageView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = (TextView) rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_downloading;
      ConstraintLayout layoutDownloading = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDownloading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // If progress_bar names a view that is not a ProgressBar, the cast throws
      // ClassCastException, separate from the missing-view path.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView tvDownloadProgress = (TextView) rootView.findViewById(id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_download_state;
      TextView tvDownloadState = (TextView) rootView.findViewById(id);
      if (tvDownloadState == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. btnUpgrade, tvDownloadProgress and
      // tvDownloadState are all TextViews, so swapping them would still compile but bind the wrong
      // views.
      return new DialogUpgradeNewVersionBinding((LinearLayout) rootView, btnCancel, btnUpgrade,
          layoutDownloading, progressBar, recyclerView, tvDownloadProgress, tvDownloadState);
    }
    // Example: a layout without tv_download_state passes six checks and leaves id at
    // R.id.tv_download_state. The thrown message then ends with id/tv_download_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
