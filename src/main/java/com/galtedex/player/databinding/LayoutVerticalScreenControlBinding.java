/*
 * Binds the vertical screen-control layout, which holds two included sub-layouts: the live
 * controls and the record controls. bind finds each included root by its include id and hands it
 * to that sub-binding's own bind, so this binding's fields give typed access down to the nested
 * buttons. The live sub-layout is fully validated before the record sub-layout is looked up. An
 * error can therefore come from this class, naming a missing include id, or from a sub-binding,
 * naming a missing nested id.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class LayoutVerticalScreenControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a complete child binding, so nested views are reached as
   * layoutVerticalLiveControl.ivPlay and the like rather than through separate fields here.
   */
  @NonNull
  public final LayoutVerticalLiveControlBinding layoutVerticalLiveControl;

  @NonNull
  public final LayoutVerticalRecordControlBinding layoutVerticalRecordControl;

  @NonNull
  public final ConstraintLayout layoutVerticalScreenControl;

  private LayoutVerticalScreenControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutVerticalLiveControlBinding layoutVerticalLiveControl,
      @NonNull LayoutVerticalRecordControlBinding layoutVerticalRecordControl,
      @NonNull ConstraintLayout layoutVerticalScreenControl) {
    this.rootView = rootView;
    this.layoutVerticalLiveControl = layoutVerticalLiveControl;
    this.layoutVerticalRecordControl = layoutVerticalRecordControl;
    this.layoutVerticalScreenControl = layoutVerticalScreenControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalScreenControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalScreenControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation and is attached afterwards, so
    // the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.layout_vertical_screen_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalScreenControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.layout_vertical_live_control;
      // Fetched as a plain View because the concrete type is checked by the sub-binding's bind,
      // which casts it to ConstraintLayout.
      View layoutVerticalLiveControl = rootView.findViewById(id);
      if (layoutVerticalLiveControl == null) {
        break missingId;
      }
      // Any missing view inside the included live layout throws here from the sub-binding, with
      // that sub-binding's id in the message, before the record include is ever searched.
      LayoutVerticalLiveControlBinding binding_layoutVerticalLiveControl = LayoutVerticalLiveControlBinding.bind(layoutVerticalLiveControl);

      id = R.id.layout_vertical_record_control;
      View layoutVerticalRecordControl = rootView.findViewById(id);
      if (layoutVerticalRecordControl == null) {
        break missingId;
      }
      // The record sub-binding checks its ten children in its own order, so the error names the
      // first of those that is absent.
      LayoutVerticalRecordControlBinding binding_layoutVerticalRecordControl = LayoutVerticalRecordControlBinding.bind(layoutVerticalRecordControl);

      // The root itself is reused as this field, which requires the top element to be a
      // ConstraintLayout.
      ConstraintLayout layoutVerticalScreenControl = (ConstraintLayout) rootView;

      return new LayoutVerticalScreenControlBinding((ConstraintLayout) rootView,
          binding_layoutVerticalLiveControl, binding_layoutVerticalRecordControl,
          layoutVerticalScreenControl);
    }
    // Only a missing include id reaches this line; errors from inside the sub-bindings propagate
    // straight out of their bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
