/*
 * Exposes the views of fragment_device_unbundle_my: a title, a MyLoadRefreshLayout with the
 * RecyclerView, an empty-state LinearLayout and the next button. Construction goes through bind,
 * which resolves five ids in order and throws NullPointerException naming the first missing one.
 * As a result, any returned binding has every field set. Nothing here switches between the list
 * and the empty view, or starts a refresh.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;
import com.galtedex.my.R;

/**
 * Binding for fragment_device_unbundle_my, the unbind request list in a refresh layout, its empty view and the next button.
 */
public final class FragmentDeviceUnbundleMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

  /**
   * Looked up by its own id like the others. findViewById searches the whole tree, so the
   * RecyclerView inside it is found directly from rootView.
   */
  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final Button btnNext;

  private FragmentDeviceUnbundleMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle title,
      @NonNull MyLoadRefreshLayout lryLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout layoutEmpty,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.title = title;
    this.lryLayout = lryLayout;
    this.recyclerView = recyclerView;
    this.layoutEmpty = layoutEmpty;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceUnbundleMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceUnbundleMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added, so getRoot always returns the inflated
    // ConstraintLayout, never parent.
    View root = inflater.inflate(R.layout.fragment_device_unbundle_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceUnbundleMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.lry_layout;
      MyLoadRefreshLayout lryLayout = rootView.findViewById(id);
      if (lryLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // layout_empty is required like the rest: a layout without it fails bind with
      // id/layout_empty in the message.
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // rootView is cast only after the lookups, so a root of the wrong type throws
      // ClassCastException only once all five ids were found.
      return new FragmentDeviceUnbundleMyBinding((ConstraintLayout) rootView, title, lryLayout, recyclerView, layoutEmpty, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
