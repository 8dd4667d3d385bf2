/*
 * Binds the views of the QR scanner layout into typed fields, so screen code can reach the camera
 * preview, scan overlay, title bar, tips button and the three add-option text views without
 * repeated lookups. A caller either inflates the layout here, which then binds it, or passes an
 * already inflated root to bind. Binding either returns an object whose nine view fields are all
 * non-null, or throws naming the first view it could not find.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.android.qrscan.view.DHPreviewView;
import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.device.R;
import com.galtedex.device.ui.scan.ScanOverlayView;

public final class ViewQrScannerBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind casts the given root to ConstraintLayout,
   * so a root of any other type fails there.
   */
  private final ConstraintLayout rootView;

  public final TextView addManual;

  public final TextView addPicture;

  public final TextView addSearch;

  public final CommonTitle commonTitle;

  public final LinearLayout controls;

  public final ImageView image;

  public final DHPreviewView previewView;

  public final ScanOverlayView scanOverlayView;

  public final Button tips;

  private ViewQrScannerBinding(ConstraintLayout rootView, TextView addManual, TextView addPicture,
      TextView addSearch, CommonTitle commonTitle, LinearLayout controls, ImageView image,
      DHPreviewView previewView, ScanOverlayView scanOverlayView, Button tips) {
    this.rootView = rootView;
    this.addManual = addManual;
    this.addPicture = addPicture;
    this.addSearch = addSearch;
    this.commonTitle = commonTitle;
    this.controls = controls;
    this.image = image;
    this.previewView = previewView;
    this.scanOverlayView = scanOverlayView;
    this.tips = tips;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built from it; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.view_qr_scanner, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the view that
    // was missing. Lookups run in a fixed order and stop at the first absent view, and
    // findViewById searches the root and its descendants.
    missingId: {
      id = R.id.add_manual;
      TextView addManual = rootView.findViewById(id);
      if (addManual == null) {
        break missingId;
      }

      id = R.id.add_picture;
      TextView addPicture = rootView.findViewById(id);
      if (addPicture == null) {
        break missingId;
      }

      id = R.id.add_search;
      TextView addSearch = rootView.findViewById(id);
      if (addSearch == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = rootView.findViewById(id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.preview_view;
      DHPreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scan_overlay_view;
      ScanOverlayView scanOverlayView = rootView.findViewById(id);
      if (scanOverlayView == null) {
        break missingId;
      }

      id = R.id.tips;
      Button tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ViewQrScannerBinding((ConstraintLayout) rootView, addManual, addPicture, addSearch,
          commonTitle, controls, image, previewView, scanOverlayView, tips);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, a
    // layout without the tips button reports the tips id by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
