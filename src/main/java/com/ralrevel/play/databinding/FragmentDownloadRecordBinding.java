/*
 * Inflates the fragment_download_record layout, or wraps a view already inflated from it, and
 * exposes its ConstraintLayout root and nine child views as final fields. Among those views are a
 * RadioGroup, two RadioButtons, a ViewPager2 and a TimeSelectView. The inflate overloads funnel
 * into bind, which resolves each child by id in a fixed order and returns an instance only when
 * all are present. A missing child aborts binding with a NullPointerException naming that id.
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

public final class FragmentDownloadRecordBinding implements ViewBinding {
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

  /**
   * Typed as TimeSelectView, not a TextView, so the view found at R.id.video_playback_time_tv must
   * be of that class.
   */
  @NonNull
  public final TimeSelectView videoPlaybackTimeTv;

  @NonNull
  public final ViewPager2 vpRecordDownloadContent;

  /**
   * Only bind calls this, once every one of the nine views has been confirmed non-null.
   */
  private FragmentDownloadRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivOpenDownloadingList,
      @NonNull TextView tvDownloadTitle, @NonNull TextView tvRecordDownloadJobCount,
      @NonNull RadioButton videoPlaybackCloudRb,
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
  public static FragmentDownloadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so bind always receives the layout root
    // rather than the parent. With attachToParent true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_download_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order and each assigns id first, so the first absent view decides
      // the reported id. With iv_close present and iv_open_downloading_list absent, the block is
      // left holding R.id.iv_open_downloading_list.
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
      // findViewById infers its return type from the assignment, so a view of another class under
      // this id fails with a ClassCastException rather than a null break.
      TimeSelectView videoPlaybackTimeTv = rootView.findViewById(id);
      if (videoPlaybackTimeTv == null) {
        break missingId;
      }

      id = R.id.vp_record_download_content;
      ViewPager2 vpRecordDownloadContent = rootView.findViewById(id);
      if (vpRecordDownloadContent == null) {
        break missingId;
      }

      // All nine views were found; the root cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentDownloadRecordBinding((ConstraintLayout) rootView, ivClose,
          ivOpenDownloadingList, tvDownloadTitle, tvRecordDownloadJobCount, videoPlaybackCloudRb,
          videoPlaybackDownloadChangeRg, videoPlaybackSdcardRb, videoPlaybackTimeTv,
          vpRecordDownloadContent);
    }
    // Converts the last assigned numeric id into its resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
