/*
 * Holds typed references into a view tree inflated from item_sync_play_mode_select: a FrameLayout
 * root with two ImageViews and a TextView. The inflate overloads build the tree and hand it to
 * bind, which resolves each child by id and builds the holder, or throws naming the first missing
 * one. The root doubles as flPlayMode, so that field and getRoot return the same object.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemSyncPlayModeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind stores the root here, so it is the same view returned by getRoot.
   */
  @NonNull
  public final FrameLayout flPlayMode;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final TextView tvPlayMode;

  private ItemSyncPlayModeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPlayMode, @NonNull ImageView ivChecked, @NonNull ImageView ivPlayMode,
      @NonNull TextView tvPlayMode) {
    this.rootView = rootView;
    this.flPlayMode = flPlayMode;
    this.ivChecked = ivChecked;
    this.ivPlayMode = ivPlayMode;
    this.tvPlayMode = tvPlayMode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncPlayModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncPlayModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only. addView below is the sole attach step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_sync_play_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncPlayModeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    FrameLayout flPlayMode = (FrameLayout) rootView;

    int id;
    // The root was cast to FrameLayout above, so a root of another type fails before any lookup.
    // Inside the block, lookups run iv_checked, iv_play_mode, then tv_play_mode, and the first
    // null leaves with id on that view.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_play_mode;
      ImageView ivPlayMode = rootView.findViewById(id);
      if (ivPlayMode == null) {
        break missingId;
      }

      id = R.id.tv_play_mode;
      TextView tvPlayMode = rootView.findViewById(id);
      if (tvPlayMode == null) {
        break missingId;
      }

      return new ItemSyncPlayModeSelectBinding((FrameLayout) rootView, flPlayMode, ivChecked,
          ivPlayMode, tvPlayMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
