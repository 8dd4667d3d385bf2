/*
 * Binds a layout whose root is a LinearLayout to typed references for its six required child
 * views, so callers can reach them without their own lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind is the only caller of the private constructor, so a returned
 * instance has every field set.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.time.TimeSelectView;
import com.galtedex.player.R;

public final class FragmentVideoMessageMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed LinearLayout because bind casts the view it receives
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final FragmentContainerView messageFragment;

  @NonNull
  public final TimeSelectView tsvTime;

  @NonNull
  public final TextView tvRecordDownloadJobCount;

  private FragmentVideoMessageMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivEdit, @NonNull ImageView ivFilter,
      @NonNull FragmentContainerView messageFragment, @NonNull TimeSelectView tsvTime,
      @NonNull TextView tvRecordDownloadJobCount) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivEdit = ivEdit;
    this.ivFilter = ivFilter;
    this.messageFragment = messageFragment;
    this.tsvTime = tsvTime;
    this.tvRecordDownloadJobCount = tvRecordDownloadJobCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoMessageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params for the root. The addView below
    // attaches it only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_message_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoMessageMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. The
    // lookup order decides which view is reported when several are missing.
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.message_fragment;
      FragmentContainerView messageFragment = (FragmentContainerView) rootView.findViewById(id);
      if (messageFragment == null) {
        break missingId;
      }

      id = R.id.tsv_time;
      TimeSelectView tsvTime = (TimeSelectView) rootView.findViewById(id);
      if (tsvTime == null) {
        break missingId;
      }

      id = R.id.tv_record_download_job_count;
      TextView tvRecordDownloadJobCount = (TextView) rootView.findViewById(id);
      if (tvRecordDownloadJobCount == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root of another class therefore
      // gives a ClassCastException, not the missing-view error.
      return new FragmentVideoMessageMainBinding((LinearLayout) rootView, ivDownload, ivEdit,
          ivFilter, messageFragment, tsvTime, tvRecordDownloadJobCount);
    }
    // getResourceName gives a "package:type/entry" string. For example, a tree without iv_edit
    // produces a message ending in id/iv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
