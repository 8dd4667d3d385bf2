/*
 * Binds the views of the fragment_playback_records_download layout to final fields. These are a
 * refresh container around a record list, plus text and image views for no-sdcard, activation,
 * no-cloud and empty-record states. The inflate overloads build the tree and hand the root to
 * bind. bind finds each child by id in a fixed order and either builds the object or throws a
 * NullPointerException naming the first absent id. Unlike the sdcard and cloud bindings, none of
 * its fields is a nested binding, so every reference is a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;

public final class FragmentPlaybackRecordsDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyLoadRefreshLayout lryRecordRefresh;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final TextView tvStateNoSdcard;

  @NonNull
  public final TextView videoPlaybackActivateTxt;

  /**
   * The no-cloud and empty-record states are each an image field and a text field. bind requires
   * both halves of each pair, so a tree holding only one of them still fails.
   */
  @NonNull
  public final ImageView videoPlaybackNoCloudImg;

  @NonNull
  public final TextView videoPlaybackNoCloudTxt;

  @NonNull
  public final ImageView videoPlaybackRecordEmptyImg;

  @NonNull
  public final TextView videoPlaybackRecordEmptyTxt;

  private FragmentPlaybackRecordsDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyLoadRefreshLayout lryRecordRefresh, @NonNull RecyclerView rvRecordList,
      @NonNull TextView tvStateNoSdcard, @NonNull TextView videoPlaybackActivateTxt,
      @NonNull ImageView videoPlaybackNoCloudImg, @NonNull TextView videoPlaybackNoCloudTxt,
      @NonNull ImageView videoPlaybackRecordEmptyImg,
      @NonNull TextView videoPlaybackRecordEmptyTxt) {
    this.rootView = rootView;
    this.lryRecordRefresh = lryRecordRefresh;
    this.rvRecordList = rvRecordList;
    this.tvStateNoSdcard = tvStateNoSdcard;
    this.videoPlaybackActivateTxt = videoPlaybackActivateTxt;
    this.videoPlaybackNoCloudImg = videoPlaybackNoCloudImg;
    this.videoPlaybackNoCloudTxt = videoPlaybackNoCloudTxt;
    this.videoPlaybackRecordEmptyImg = videoPlaybackRecordEmptyImg;
    this.videoPlaybackRecordEmptyTxt = videoPlaybackRecordEmptyTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackRecordsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the root comes back unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackRecordsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout params, and false defers any add to
    // the step below.
    View root = inflater.inflate(R.layout.fragment_playback_records_download, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackRecordsDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If lry_record_refresh and rv_record_list are both missing, the message names
      // lry_record_refresh, because the first failed lookup leaves the block with its id still in
      // place.
      id = R.id.lry_record_refresh;
      MyLoadRefreshLayout lryRecordRefresh = rootView.findViewById(id);
      if (lryRecordRefresh == null) {
        break missingId;
      }

      id = R.id.rv_record_list;
      RecyclerView rvRecordList = rootView.findViewById(id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.tv_state_no_sdcard;
      TextView tvStateNoSdcard = rootView.findViewById(id);
      if (tvStateNoSdcard == null) {
        break missingId;
      }

      id = R.id.video_playback_activate_txt;
      TextView videoPlaybackActivateTxt = rootView.findViewById(id);
      if (videoPlaybackActivateTxt == null) {
        break missingId;
      }

      // bind checks only ids and view types, so a tree from another layout with matching ids, such
      // as video_playback_activate_txt, would bind too.
      id = R.id.video_playback_no_cloud_img;
      ImageView videoPlaybackNoCloudImg = rootView.findViewById(id);
      if (videoPlaybackNoCloudImg == null) {
        break missingId;
      }

      id = R.id.video_playback_no_cloud_txt;
      TextView videoPlaybackNoCloudTxt = rootView.findViewById(id);
      if (videoPlaybackNoCloudTxt == null) {
        break missingId;
      }

      id = R.id.video_playback_record_empty_img;
      ImageView videoPlaybackRecordEmptyImg = rootView.findViewById(id);
      if (videoPlaybackRecordEmptyImg == null) {
        break missingId;
      }

      id = R.id.video_playback_record_empty_txt;
      TextView videoPlaybackRecordEmptyTxt = rootView.findViewById(id);
      if (videoPlaybackRecordEmptyTxt == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a missing child is reported before
      // any cast error.
      return new FragmentPlaybackRecordsDownloadBinding((ConstraintLayout) rootView, lryRecordRefresh,
          rvRecordList, tvStateNoSdcard, videoPlaybackActivateTxt, videoPlaybackNoCloudImg,
          videoPlaybackNoCloudTxt, videoPlaybackRecordEmptyImg, videoPlaybackRecordEmptyTxt);
    }
    // The integer id is converted back into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
