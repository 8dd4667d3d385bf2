/*
 * Gives typed access to the tab_record_title layout, whose root is a ConstraintLayout. It exposes
 * a Guideline plus two text/image pairs whose names point to a cloud tab and an sdcard tab. The
 * inflate overloads funnel into bind, which requires all five children to exist and otherwise
 * throws with the missing id's name.
 */
package com.ralrevel.play.databinding;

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

import com.ralrevel.play.R;

public final class TabRecordTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is looked up like any other view, so its absence also makes bind throw.
   */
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

  private TabRecordTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerLine, @NonNull TextView tabCloud,
      @NonNull ImageView tabCloudIndicator, @NonNull TextView tabSdcard,
      @NonNull ImageView tabSdcardIndicator) {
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
    // Returns a detached root with no container layout params; the caller is responsible for
    // adding it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. If attachToParent is true, parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.tab_record_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five ids in declaration order. rootView must be a ConstraintLayout, or the cast in
   * the return throws ClassCastException.
   */
  @NonNull
  public static TabRecordTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early through break skips the return, so only a complete set of views
    // produces an instance.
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

      // Reached only after all five lookups succeeded.
      return new TabRecordTitleBinding((ConstraintLayout) rootView, centerLine, tabCloud,
          tabCloudIndicator, tabSdcard, tabSdcardIndicator);
    }
    // id still holds the last requested id, so the message names exactly the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
