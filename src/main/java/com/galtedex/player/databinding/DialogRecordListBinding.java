/*
 * Binds the dialog_record_list layout, exposing its views as final public fields. Of the eleven
 * child fields, ten are looked up by id and one, listRoot, is the root itself. Both inflate
 * overloads create the layout and pass it to bind. bind checks each lookup in field order and
 * throws with the resource name of the first missing id. Otherwise it hands every view to the
 * private constructor, so the binding is complete or is not created at all.
 */
package com.galtedex.player.databinding;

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

import com.galtedex.core.ui.time.TimeSelectView;
import com.galtedex.player.R;

/**
 * All fields are final and set once, so the binding stays tied to the single tree passed to bind.
 */
public final class DialogRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpenDownloadingList;

  /**
   * The same object as the private root returned by getRoot, because bind assigns the root view to
   * both.
   */
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final TextView tvDownloadSubTitle;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvRecordDownloadJobCount;

  @NonNull
  public final RadioButton videoPlaybackCloudRb;

  /**
   * Found by its own id; bind does not check whether the two radio buttons are inside this group.
   */
  @NonNull
  public final RadioGroup videoPlaybackDownloadChangeRg;

  @NonNull
  public final RadioButton videoPlaybackSdcardRb;

  @NonNull
  public final TimeSelectView videoPlaybackTimeTv;

  @NonNull
  public final ViewPager2 vpRecordDownloadContent;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private DialogRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivOpenDownloadingList, @NonNull ConstraintLayout listRoot,
      @NonNull TextView tvDownloadSubTitle, @NonNull TextView tvDownloadTitle,
      @NonNull TextView tvRecordDownloadJobCount, @NonNull RadioButton videoPlaybackCloudRb,
      @NonNull RadioGroup videoPlaybackDownloadChangeRg, @NonNull RadioButton videoPlaybackSdcardRb,
      @NonNull TimeSelectView videoPlaybackTimeTv, @NonNull ViewPager2 vpRecordDownloadContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOpenDownloadingList = ivOpenDownloadingList;
    this.listRoot = listRoot;
    this.tvDownloadSubTitle = tvDownloadSubTitle;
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
  public static DialogRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogRecordListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in field order and only the first missing one is reported; if iv_close and
      // vp_record_download_content are both absent, the message names iv_close.
      id = R.id.iv_close;
      // findViewById searches rootView and its descendants; a match of the wrong class throws
      // ClassCastException, not the missing-view error.
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_open_downloading_list;
      ImageView ivOpenDownloadingList = (ImageView) rootView.findViewById(id);
      if (ivOpenDownloadingList == null) {
        break missingId;
      }

      // listRoot is the root view itself, so no lookup or null check happens here; a root of
      // another class fails this cast with ClassCastException before the remaining ids are
      // checked.
      ConstraintLayout listRoot = (ConstraintLayout) rootView;

      id = R.id.tv_download_sub_title;
      TextView tvDownloadSubTitle = (TextView) rootView.findViewById(id);
      if (tvDownloadSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      TextView tvDownloadTitle = (TextView) rootView.findViewById(id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_download_job_count;
      TextView tvRecordDownloadJobCount = (TextView) rootView.findViewById(id);
      if (tvRecordDownloadJobCount == null) {
        break missingId;
      }

      id = R.id.video_playback_cloud_rb;
      RadioButton videoPlaybackCloudRb = (RadioButton) rootView.findViewById(id);
      if (videoPlaybackCloudRb == null) {
        break missingId;
      }

      id = R.id.video_playback_download_change_rg;
      RadioGroup videoPlaybackDownloadChangeRg = (RadioGroup) rootView.findViewById(id);
      if (videoPlaybackDownloadChangeRg == null) {
        break missingId;
      }

      id = R.id.video_playback_sdcard_rb;
      RadioButton videoPlaybackSdcardRb = (RadioButton) rootView.findViewById(id);
      if (videoPlaybackSdcardRb == null) {
        break missingId;
      }

      id = R.id.video_playback_time_tv;
      // TimeSelectView is cast like the platform widgets, so a different class under this id fails
      // with ClassCastException.
      TimeSelectView videoPlaybackTimeTv = (TimeSelectView) rootView.findViewById(id);
      if (videoPlaybackTimeTv == null) {
        break missingId;
      }

      id = R.id.vp_record_download_content;
      ViewPager2 vpRecordDownloadContent = (ViewPager2) rootView.findViewById(id);
      if (vpRecordDownloadContent == null) {
        break missingId;
      }

      // Reached only after all ten id lookups succeed; the root is cast again here, giving the
      // same object as listRoot.
      return new DialogRecordListBinding((ConstraintLayout) rootView, ivClose, ivOpenDownloadingList,
          listRoot, tvDownloadSubTitle, tvDownloadTitle, tvRecordDownloadJobCount,
          videoPlaybackCloudRb, videoPlaybackDownloadChangeRg, videoPlaybackSdcardRb,
          videoPlaybackTimeTv, vpRecordDownloadContent);
    }
    // getResourceName converts the id last assigned before the break into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so callers must catch
    // that type to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
