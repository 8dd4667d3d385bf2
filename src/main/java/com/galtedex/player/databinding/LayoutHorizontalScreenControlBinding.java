/*
 * Binds layout_horizontal_screen_control, which holds a RecyclerView and an included
 * record-control block. bind first checks that the included block's root exists in this tree. It
 * then delegates to LayoutHorizontalRecordControlBinding.bind, so a fault anywhere in the block
 * stops construction of the outer holder. The outer root is exposed both by getRoot and by
 * layoutHorizontalScreenControl.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class LayoutHorizontalScreenControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view. Its getRoot is the included ConstraintLayout, and its
   * fields reach the record controls.
   */
  @NonNull
  public final LayoutHorizontalRecordControlBinding layoutHorizontalRecordControl;

  @NonNull
  public final ConstraintLayout layoutHorizontalScreenControl;

  @NonNull
  public final RecyclerView rcvControl;

  private LayoutHorizontalScreenControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHorizontalRecordControlBinding layoutHorizontalRecordControl,
      @NonNull ConstraintLayout layoutHorizontalScreenControl, @NonNull RecyclerView rcvControl) {
    this.rootView = rootView;
    this.layoutHorizontalRecordControl = layoutHorizontalRecordControl;
    this.layoutHorizontalScreenControl = layoutHorizontalScreenControl;
    this.rcvControl = rcvControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalScreenControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalScreenControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_horizontal_screen_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalScreenControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The included block's root is checked here under this layout's id before the nested binding
      // is attempted, so an absent include is reported with this id.
      id = R.id.layout_horizontal_record_control;
      View layoutHorizontalRecordControl = rootView.findViewById(id);
      if (layoutHorizontalRecordControl == null) {
        break missingId;
      }
      // The nested bind searches only inside the included subtree and throws its own missing-view
      // error for ids inside it. That error is not caught here, so it reaches the caller of this
      // bind unchanged.
      LayoutHorizontalRecordControlBinding binding_layoutHorizontalRecordControl = LayoutHorizontalRecordControlBinding.bind(layoutHorizontalRecordControl);

      ConstraintLayout layoutHorizontalScreenControl = (ConstraintLayout) rootView;

      // Looked up after the nested bind, so a broken record-control block is reported before a
      // missing rcv_control.
      id = R.id.rcv_control;
      RecyclerView rcvControl = rootView.findViewById(id);
      if (rcvControl == null) {
        break missingId;
      }

      return new LayoutHorizontalScreenControlBinding((ConstraintLayout) rootView,
          binding_layoutHorizontalRecordControl, layoutHorizontalScreenControl, rcvControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
