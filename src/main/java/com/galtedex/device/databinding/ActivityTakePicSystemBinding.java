/*
 * Binds the activity_take_pic_system layout to a holder of typed view fields. inflate builds the
 * tree and hands the root to bind, which resolves thirteen child views by id and wraps them with
 * the root. Two of those views are of custom classes, one from the project's scan package and one
 * imported from a library package. The constructor is private and bind checks every lookup first,
 * so any returned object has all of its fields filled. A layout missing an id, or holding a view
 * of a class that does not match its field, fails inside bind.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.android.qrscan.view.DHPreviewView;
import com.galtedex.device.R;
import com.galtedex.device.ui.scan.ScanOverlayView;

public final class ActivityTakePicSystemBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout mask;

  /**
   * Because the field is typed DHPreviewView, the element with id preview_view must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DHPreviewView previewView;

  /**
   * The element with id scan_overlay_view must likewise be a ScanOverlayView for bind to succeed.
   */
  @NonNull
  public final ScanOverlayView scanOverlayView;

  @NonNull
  public final LinearLayout scanView;

  @NonNull
  public final TextView tvAuthCodeTitle;

  @NonNull
  public final TextView tvAuthCodeValue;

  @NonNull
  public final LinearLayout tvDoneLl;

  @NonNull
  public final TextView tvQcCodeTitle;

  @NonNull
  public final LinearLayout tvReshootLl;

  @NonNull
  public final TextView tvTakePicTip;

  /**
   * Only bind calls this, and only after all thirteen lookups succeeded. It just stores the
   * references and does no checks of its own.
   */
  private ActivityTakePicSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView ivBack, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout mask, @NonNull DHPreviewView previewView,
      @NonNull ScanOverlayView scanOverlayView, @NonNull LinearLayout scanView,
      @NonNull TextView tvAuthCodeTitle, @NonNull TextView tvAuthCodeValue,
      @NonNull LinearLayout tvDoneLl, @NonNull TextView tvQcCodeTitle,
      @NonNull LinearLayout tvReshootLl, @NonNull TextView tvTakePicTip) {
    this.rootView = rootView;
    this.image = image;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.mask = mask;
    this.previewView = previewView;
    this.scanOverlayView = scanOverlayView;
    this.scanView = scanView;
    this.tvAuthCodeTitle = tvAuthCodeTitle;
    this.tvAuthCodeValue = tvAuthCodeValue;
    this.tvDoneLl = tvDoneLl;
    this.tvQcCodeTitle = tvQcCodeTitle;
    this.tvReshootLl = tvReshootLl;
    this.tvTakePicTip = tvTakePicTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root has no layout params from a container
   * until one is assigned.
   */
  @NonNull
  public static ActivityTakePicSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attaching happens afterwards through
   * addView, and only when attachToParent is true. In that case parent must be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityTakePicSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_take_pic_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after addView, a failed lookup throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one whose findViewById call returns null.
   * Example: if image and iv_back resolve but ll_title does not, id is R.id.ll_title when the
   * block is left, and the exception names that entry. Lookups after the failing one are never
   * tried.
   */
  @NonNull
  public static ActivityTakePicSystemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mask;
      LinearLayout mask = rootView.findViewById(id);
      if (mask == null) {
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

      id = R.id.scan_view;
      LinearLayout scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tv_auth_code_title;
      TextView tvAuthCodeTitle = rootView.findViewById(id);
      if (tvAuthCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_auth_code_value;
      TextView tvAuthCodeValue = rootView.findViewById(id);
      if (tvAuthCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_done_ll;
      LinearLayout tvDoneLl = rootView.findViewById(id);
      if (tvDoneLl == null) {
        break missingId;
      }

      id = R.id.tv_qc_code_title;
      TextView tvQcCodeTitle = rootView.findViewById(id);
      if (tvQcCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_reshoot_ll;
      LinearLayout tvReshootLl = rootView.findViewById(id);
      if (tvReshootLl == null) {
        break missingId;
      }

      id = R.id.tv_take_pic_tip;
      TextView tvTakePicTip = rootView.findViewById(id);
      if (tvTakePicTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, so a root of another type passes every
      // lookup and then throws ClassCastException.
      return new ActivityTakePicSystemBinding((ConstraintLayout) rootView, image, ivBack, llTitle,
          mask, previewView, scanOverlayView, scanView, tvAuthCodeTitle, tvAuthCodeValue, tvDoneLl,
          tvQcCodeTitle, tvReshootLl, tvTakePicTip);
    }
    // Runs only after a break. getResourceName converts the id left by the failed lookup into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
