/*
 * Gives typed access to the views of the layout_play_double_lock resource. Both inflate overloads
 * inflate that layout and pass the root to bind, which finds the close button, list and title by
 * id and uses the root itself as llRoot. A missing child ends in a NullPointerException naming its
 * id.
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

public final class LayoutPlayDoubleLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Filled with the root view, so it and getRoot refer to the same object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvLockList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the single creator and passes only checked, non-null views.
   */
  private LayoutPlayDoubleLockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvLockList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llRoot = llRoot;
    this.rvLockList = rvLockList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayDoubleLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayDoubleLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is a separate step so the inflated
    // root is the one bound.
    View root = inflater.inflate(R.layout.layout_play_double_lock, parent, false);
    // With attachToParent true the parent must not be null, and the root is attached even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayDoubleLockBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id" so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // No lookup: a root that is not a LinearLayout throws a ClassCastException here before
      // rv_lock_list is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_lock_list;
      RecyclerView rvLockList = rootView.findViewById(id);
      if (rvLockList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPlayDoubleLockBinding((LinearLayout) rootView, btnClose, llRoot, rvLockList,
          tvTitle);
    }
    // Reached only by a break, with id still set to the lookup that failed; getResourceName makes
    // it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
