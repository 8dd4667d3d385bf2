/*
 * Gives typed access to the four looked-up views of the fragment_device_error_why layout.
 * Inflation in either inflate overload ends in bind, which finds each child by ID and throws
 * naming the first one absent. Otherwise it stores all four in final fields together with the
 * root.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

public final class FragmentDeviceErrorWhyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutExit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked for null.
   */
  private FragmentDeviceErrorWhyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutExit, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvExit, @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.layoutExit = layoutExit;
    this.recyclerView = recyclerView;
    this.tvExit = tvExit;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceErrorWhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceErrorWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, so bind looks inside the right
    // tree; attaching, when asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_device_error_why, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceErrorWhyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_exit;
      // A view with this ID that is not a RelativeLayout fails the cast on assignment rather than
      // breaking out.
      RelativeLayout layoutExit = rootView.findViewById(id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        // Order decides what is reported: if both tv_exit and view_title are absent, tv_exit is
        // named because it is checked first.
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a non-ConstraintLayout root with
      // every child present throws ClassCastException.
      return new FragmentDeviceErrorWhyBinding((ConstraintLayout) rootView, layoutExit, recyclerView,
          tvExit, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
