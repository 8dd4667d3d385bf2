/*
 * Inflates layout_sub_devices_with_retract_view and exposes its ConstraintLayout root, the
 * retract-all text, its LinearLayout container and the sub-device RecyclerView. Callers get a
 * holder either from inflate, which creates and optionally attaches the view, or from bind on a
 * view that is already inflated; both paths end in the same id checks. findViewById searches the
 * whole subtree, so each child may sit at any depth under the root. The first child that is
 * missing stops binding with an exception.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class LayoutSubDevicesWithRetractViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvRetractAll;

  @NonNull
  public final LinearLayout llRetractContainer;

  @NonNull
  public final RecyclerView rvSubDevices;

  private LayoutSubDevicesWithRetractViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvRetractAll, @NonNull LinearLayout llRetractContainer,
      @NonNull RecyclerView rvSubDevices) {
    this.rootView = rootView;
    this.actvRetractAll = actvRetractAll;
    this.llRetractContainer = llRetractContainer;
    this.rvSubDevices = rvSubDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubDevicesWithRetractViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, leaving the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubDevicesWithRetractViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sub_devices_with_retract_view, parent, false);
    if (attachToParent) {
      // Adds only when asked; attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubDevicesWithRetractViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so the error after a break names the view that failed, e.g.
      // rv_sub_devices when only the RecyclerView is absent.
      id = R.id.actv_retract_all;
      AppCompatTextView actvRetractAll = rootView.findViewById(id);
      if (actvRetractAll == null) {
        break missingId;
      }

      id = R.id.ll_retract_container;
      LinearLayout llRetractContainer = rootView.findViewById(id);
      if (llRetractContainer == null) {
        break missingId;
      }

      id = R.id.rv_sub_devices;
      RecyclerView rvSubDevices = rootView.findViewById(id);
      if (rvSubDevices == null) {
        break missingId;
      }

      return new LayoutSubDevicesWithRetractViewBinding((ConstraintLayout) rootView, actvRetractAll,
          llRetractContainer, rvSubDevices);
    }
    // Reached only through a break; the resource name, not the raw integer, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
