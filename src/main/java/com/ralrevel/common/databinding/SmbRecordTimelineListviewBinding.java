/*
 * Wraps the smb_record_timeline_listview layout, whose root is a RecordRecyclerView. bind casts
 * that root once and stores it both as the private root and as the public rvCover, so both names
 * refer to the same view.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.galtedex.core.ui.timebar.RecordRecyclerView;

import java.util.Objects;

public final class SmbRecordTimelineListviewBinding implements ViewBinding {
  @NonNull
  private final RecordRecyclerView rootView;

  @NonNull
  public final RecordRecyclerView rvCover;

  private SmbRecordTimelineListviewBinding(@NonNull RecordRecyclerView rootView,
      @NonNull RecordRecyclerView rvCover) {
    this.rootView = rootView;
    this.rvCover = rvCover;
  }

  @Override
  @NonNull
  public RecordRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbRecordTimelineListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the list detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbRecordTimelineListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smb_record_timeline_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbRecordTimelineListviewBinding bind(@NonNull View rootView) {
    // There is no child lookup, so a null view is rejected here with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // rvCover is the root itself, not a child found by id; a root of another type throws
    // ClassCastException here.
    RecordRecyclerView rvCover = (RecordRecyclerView) rootView;

    return new SmbRecordTimelineListviewBinding((RecordRecyclerView) rootView, rvCover);
  }
}
