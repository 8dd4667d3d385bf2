/*
 * Binds the unbind-system screen's layout, a LinearLayout root holding a scanner view and a status
 * bar view, to typed references. inflate builds the tree and passes its root to bind, which checks
 * both ids in turn and throws on the first one that is missing.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.scan.YLUnbindSystemScannerView;

public final class ActivityDeviceUnbindSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YLUnbindSystemScannerView scannerView;

  @NonNull
  public final View statusBar;

  private ActivityDeviceUnbindSystemBinding(@NonNull LinearLayout rootView,
      @NonNull YLUnbindSystemScannerView scannerView, @NonNull View statusBar) {
    this.rootView = rootView;
    this.scannerView = scannerView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUnbindSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnbindSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_unbind_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnbindSystemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when both views are missing, the error names scanner_view, not
    // status_bar.
    missingId: {
      id = R.id.scanner_view;
      YLUnbindSystemScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast after both lookups have passed.
      return new ActivityDeviceUnbindSystemBinding((LinearLayout) rootView, scannerView,
          statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
