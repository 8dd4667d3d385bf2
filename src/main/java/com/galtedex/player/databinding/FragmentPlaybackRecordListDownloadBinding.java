/*
 * Binds the fragment_playback_record_list_download layout: a ConstraintLayout root holding a
 * MyLoadRefreshLayout, a RecyclerView, two image-and-text pairs and one further TextView. The
 * one-argument inflate delegates to the three-argument form, which inflates and hands the root to
 * bind. bind checks seven child ids in the order they are declared and builds the binding only
 * when all exist, so every public field is non-null for the instance's lifetime. Showing or hiding
 * each view is left to callers through the fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.widget.MyLoadRefreshLayout;
import com.galtedex.player.R;

public final class FragmentPlaybackRecordListDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyLoadRefreshLayout lryRecordRefresh;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final TextView videoPlaybackActivateTxt;

  @NonNull
  public final ImageView videoPlaybackNoCloudImg;

  @NonNull
  public final TextView videoPlaybackNoCloudTxt;

  @NonNull
  public final ImageView videoPlaybackRecordEmptyImg;

  @NonNull
  public final TextView videoPlaybackRecordEmptyTxt;

  private FragmentPlaybackRecordListDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyLoadRefreshLayout lryRecordRefresh, @NonNull RecyclerView rvRecordList,
      @NonNull TextView videoPlaybackActivateTxt, @NonNull ImageView videoPlaybackNoCloudImg,
      @NonNull TextView videoPlaybackNoCloudTxt, @NonNull ImageView videoPlaybackRecordEmptyImg,
      @NonNull TextView videoPlaybackRecordEmptyTxt) {
    this.rootView = rootView;
    this.lryRecordRefresh = lryRecordRefresh;
    this.rvRecordList = rvRecordList;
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
  public static FragmentPlaybackRecordListDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackRecordListDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_playback_record_list_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackRecordListDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if both no_cloud views
    // were absent, only video_playback_no_cloud_img would be named, because it is checked first.
    missingId: {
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

      id = R.id.video_playback_activate_txt;
      TextView videoPlaybackActivateTxt = rootView.findViewById(id);
      if (videoPlaybackActivateTxt == null) {
        break missingId;
      }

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

      // Reaching this return means all seven lookups succeeded. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPlaybackRecordListDownloadBinding((ConstraintLayout) rootView,
          lryRecordRefresh, rvRecordList, videoPlaybackActivateTxt, videoPlaybackNoCloudImg,
          videoPlaybackNoCloudTxt, videoPlaybackRecordEmptyImg, videoPlaybackRecordEmptyTxt);
    }
    // id still holds the failing lookup's value because each step assigned it before searching,
    // and the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
