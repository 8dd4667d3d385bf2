/*
 * Binds the sync play mode selection layout: a LinearLayout root, exposed again as llRoot, plus an
 * ImageButton, a RecyclerView and a TextView found by id. inflate builds the tree and delegates to
 * bind, which either returns a binding holding every view or throws naming the first one it could
 * not find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutPlaySyncPlayModeSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvSyncPlayMode;

  @NonNull
  public final TextView tvTitle;

  private LayoutPlaySyncPlayModeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvSyncPlayMode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llRoot = llRoot;
    this.rvSyncPlayMode = rvSyncPlayMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaySyncPlayModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaySyncPlayModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attach stays false so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_play_sync_play_mode_select, parent, false);
    // Requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaySyncPlayModeSelectBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the error path knows which view failed.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // Cast between lookups: a missing btn_close is reported first, while a root that is not a
      // LinearLayout throws ClassCastException before rv_sync_play_mode is searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_sync_play_mode;
      RecyclerView rvSyncPlayMode = rootView.findViewById(id);
      if (rvSyncPlayMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPlaySyncPlayModeSelectBinding((LinearLayout) rootView, btnClose, llRoot,
          rvSyncPlayMode, tvTitle);
    }
    // Example: a missing tv_title leaves id at R.id.tv_title, so the message ends with
    // package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
