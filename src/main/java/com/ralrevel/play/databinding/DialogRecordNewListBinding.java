/*
 * Holds typed references to the root ConstraintLayout and the nine required children of the
 * dialog_record_new_list layout. inflate builds that tree and passes its root to bind, and callers
 * that already have a tree may call bind directly. bind resolves every child by ID before the
 * private constructor runs, so an instance never carries a null field.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrevel.play.R;
import com.galtedex.core.ui.time.TimeSelectView;

public final class DialogRecordNewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpenDownloadingList;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvRecordDownloadJobCount;

  @NonNull
  public final RadioButton videoPlaybackCloudRb;

  @NonNull
  public final RadioGroup videoPlaybackDownloadChangeRg;

  @NonNull
  public final RadioButton videoPlaybackSdcardRb;

  @NonNull
  public final TimeSelectView videoPlaybackTimeTv;

  @NonNull
  public final ViewPager2 vpRecordDownloadContent;

  /**
   * Private, so bind is the only way to get an instance; it stores its arguments unchecked and
   * relies on bind having already rejected every null.
   */
  private DialogRecordNewListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivOpenDownloadingList, @NonNull TextView tvDownloadTitle,
      @NonNull TextView tvRecordDownloadJobCount, @NonNull RadioButton videoPlaybackCloudRb,
      @NonNull RadioGroup videoPlaybackDownloadChangeRg,
      @NonNull RadioButton videoPlaybackSdcardRb, @NonNull TimeSelectView videoPlaybackTimeTv,
      @NonNull ViewPager2 vpRecordDownloadContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOpenDownloadingList = ivOpenDownloadingList;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvRecordDownloadJobCount = tvRecordDownloadJobCount;
    this.videoPlaybackCloudRb = videoPlaybackCloudRb;
    this.videoPlaybackDownloadChangeRg = videoPlaybackDownloadChangeRg;
    this.videoPlaybackSdcardRb = videoPlaybackSdcardRb;
    this.videoPlaybackTimeTv = videoPlaybackTimeTv;
    this.vpRecordDownloadContent = vpRecordDownloadContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordNewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and its layout
    // params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.dialog_record_new_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it;
    // attaching happens before bind, so a bind failure leaves the view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordNewListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends up in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just
    // searched; only falling through to the end returns a binding.
    missingId: {
      // Lookup order decides what is reported: if both iv_close and vp_record_download_content are
      // absent, the search stops at iv_close and the later one is never checked.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_open_downloading_list;
      ImageView ivOpenDownloadingList = rootView.findViewById(id);
      if (ivOpenDownloadingList == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      TextView tvDownloadTitle = rootView.findViewById(id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_download_job_count;
      TextView tvRecordDownloadJobCount = rootView.findViewById(id);
      if (tvRecordDownloadJobCount == null) {
        break missingId;
      }

      id = R.id.video_playback_cloud_rb;
      RadioButton videoPlaybackCloudRb = rootView.findViewById(id);
      if (videoPlaybackCloudRb == null) {
        break missingId;
      }

      id = R.id.video_playback_download_change_rg;
      RadioGroup videoPlaybackDownloadChangeRg = rootView.findViewById(id);
      if (videoPlaybackDownloadChangeRg == null) {
        break missingId;
      }

      id = R.id.video_playback_sdcard_rb;
      RadioButton videoPlaybackSdcardRb = rootView.findViewById(id);
      if (videoPlaybackSdcardRb == null) {
        break missingId;
      }

      id = R.id.video_playback_time_tv;
      TimeSelectView videoPlaybackTimeTv = rootView.findViewById(id);
      if (videoPlaybackTimeTv == null) {
        break missingId;
      }

      id = R.id.vp_record_download_content;
      ViewPager2 vpRecordDownloadContent = rootView.findViewById(id);
      if (vpRecordDownloadContent == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here even after all nine lookups succeed.
      return new DialogRecordNewListBinding((ConstraintLayout) rootView, ivClose,
          ivOpenDownloadingList, tvDownloadTitle, tvRecordDownloadJobCount, videoPlaybackCloudRb,
          videoPlaybackDownloadChangeRg, videoPlaybackSdcardRb, videoPlaybackTimeTv,
          vpRecordDownloadContent);
    }
    // getResourceName expands the int ID into its package:type/entry name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
