/*
 * Holds typed references to the views of the tab_record_title layout: a ConstraintLayout root with
 * a guideline and two tab labels, each paired with an indicator image. The inflate overloads
 * create the layout and hand its root to bind. bind looks up each required child by ID in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find, so a binding it
 * returns has every field filled. Callers use the public final fields for the children and getRoot
 * for the container.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class TabRecordTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final TextView tabCloud;

  @NonNull
  public final ImageView tabCloudIndicator;

  @NonNull
  public final TextView tabSdcard;

  @NonNull
  public final ImageView tabSdcardIndicator;

  private TabRecordTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerLine,
      @NonNull TextView tabCloud, @NonNull ImageView tabCloudIndicator,
      @NonNull TextView tabSdcard, @NonNull ImageView tabSdcardIndicator) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.tabCloud = tabCloud;
    this.tabCloudIndicator = tabCloudIndicator;
    this.tabSdcard = tabSdcard;
    this.tabSdcardIndicator = tabSdcardIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from the
    // parent's type, and makes it return the inflated root itself, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.tab_record_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecordTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump past the constructor with id still holding
    // the ID that was not found; only a full run of lookups reaches the return.
    missingId: {
      id = R.id.center_line;
      Guideline centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.tab_cloud;
      TextView tabCloud = rootView.findViewById(id);
      if (tabCloud == null) {
        break missingId;
      }

      id = R.id.tab_cloud_indicator;
      ImageView tabCloudIndicator = rootView.findViewById(id);
      if (tabCloudIndicator == null) {
        break missingId;
      }

      id = R.id.tab_sdcard;
      TextView tabSdcard = rootView.findViewById(id);
      if (tabSdcard == null) {
        break missingId;
      }

      id = R.id.tab_sdcard_indicator;
      ImageView tabSdcardIndicator = rootView.findViewById(id);
      if (tabSdcardIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, matching the return
      // type of getRoot.
      return new TabRecordTitleBinding((ConstraintLayout) rootView, centerLine, tabCloud,
          tabCloudIndicator, tabSdcard, tabSdcardIndicator);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message reads as,
    // for example, the tab_cloud entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
