/*
 * Binds the new_activity_main layout, a ConstraintLayout root with a single DHQrScannerView child.
 * inflate creates the hierarchy, adds it to parent when asked, and calls bind. bind looks up
 * scanner_view and throws NullPointerException with its resource name if it is absent.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.android.qrscan.view.DHQrScannerView;
import com.galtedex.device.R;

public final class NewActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DHQrScannerView scannerView;

  private NewActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull DHQrScannerView scannerView) {
    this.rootView = rootView;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next step, when
    // requested.
    View root = inflater.inflate(R.layout.new_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only id that can reach the throw below is scanner_view.
    missingId: {
      id = R.id.scanner_view;
      DHQrScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      // The root is cast only after the scanner is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new NewActivityMainBinding((ConstraintLayout) rootView, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
