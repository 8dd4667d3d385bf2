/*
 * Wraps the no-record layout so callers reach its image, its text and an inner LinearLayout
 * through typed fields instead of repeated id lookups. Both inflate methods end in bind, and bind
 * checks every required id before the constructor runs, so a finished instance never holds a null
 * view.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerNoRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoRecord;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvNoRecord;

  /**
   * Only bind calls this, and only after all three lookups succeeded, so the fields are set once
   * and never change.
   */
  private LayoutCustomViewPlayerNoRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNoRecord, @NonNull LinearLayout llRoot, @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.ivNoRecord = ivNoRecord;
    this.llRoot = llRoot;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerNoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerNoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can get layout parameters from it, but attaching is left to
    // the next step; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_custom_view_player_no_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerNoRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_no_record;
      ImageView ivNoRecord = rootView.findViewById(id);
      if (ivNoRecord == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = rootView.findViewById(id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutCustomViewPlayerNoRecordBinding((FrameLayout) rootView, ivNoRecord, llRoot,
          tvNoRecord);
    }
    // When several ids are missing, only the first one checked is reported; a layout lacking both
    // iv_no_record and tv_no_record names iv_no_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
