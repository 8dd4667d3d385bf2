/*
 * Holds a layout whose root view is itself a RecordRecyclerView. inflate builds that view, and
 * bind wraps it without looking up any child. getRoot and rvCover return the same object.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.play2.view.timebar.RecordRecyclerView;

public final class YlRecordTimelineListviewBinding implements ViewBinding {
  @NonNull
  private final RecordRecyclerView rootView;

  @NonNull
  public final RecordRecyclerView rvCover;

  private YlRecordTimelineListviewBinding(@NonNull RecordRecyclerView rootView,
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
  public static YlRecordTimelineListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YlRecordTimelineListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape only the layout params; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.yl_record_timeline_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YlRecordTimelineListviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById here because the cast root is the list itself, so a root of any
    // other type throws ClassCastException.
    RecordRecyclerView rvCover = (RecordRecyclerView) rootView;

    return new YlRecordTimelineListviewBinding((RecordRecyclerView) rootView, rvCover);
  }
}
