/*
 * Finds the five child views of the activity_scan layout once and keeps them, with the
 * RelativeLayout root, in final fields, so screen code never repeats the lookups. Callers get an
 * instance from inflate, which builds the view tree, or from bind on a tree inflated elsewhere. In
 * both cases every view is looked up in a fixed order, and a missing one stops construction with
 * an exception.
 */
package com.talberel.dhbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dhbridge.R;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.dhqrscanner.ScannerStyleView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btAlbum;

  @NonNull
  public final ImageButton btBack;

  @NonNull
  public final ScannerStyleView dhScannerstyleView;

  @NonNull
  public final DHScannerView dhScanview;

  @NonNull
  public final ImageView ivFlash;

  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull TextView btAlbum,
      @NonNull ImageButton btBack, @NonNull ScannerStyleView dhScannerstyleView,
      @NonNull DHScannerView dhScanview, @NonNull ImageView ivFlash) {
    this.rootView = rootView;
    this.btAlbum = btAlbum;
    this.btBack = btBack;
    this.dhScannerstyleView = dhScannerstyleView;
    this.dhScanview = dhScanview;
    this.ivFlash = ivFlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the root by hand keeps the parent's layout
    // params while the caller chooses whether to attach; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so if several are missing the exception names bt_album
      // before any later one.
      id = R.id.bt_album;
      TextView btAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btAlbum == null) {
        break missingId;
      }

      id = R.id.bt_back;
      ImageButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.dh_scannerstyle_view;
      ScannerStyleView dhScannerstyleView = ViewBindings.findChildViewById(rootView, id);
      if (dhScannerstyleView == null) {
        break missingId;
      }

      id = R.id.dh_scanview;
      DHScannerView dhScanview = ViewBindings.findChildViewById(rootView, id);
      if (dhScanview == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new ActivityScanBinding((RelativeLayout) rootView, btAlbum, btBack,
          dhScannerstyleView, dhScanview, ivFlash);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, so a
    // layout without the flash view fails with a message ending in id/iv_flash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
