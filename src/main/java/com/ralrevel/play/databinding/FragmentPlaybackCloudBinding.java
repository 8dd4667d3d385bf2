/*
 * Binds the views of the fragment_playback_cloud layout to final fields for callers that switch
 * between cloud-state, record-data, empty and no-network panels. The inflate overloads build the
 * tree and pass its root to bind. bind takes the root itself as clRoot, then finds each child by
 * id in a fixed order. The two included layouts are wrapped in their own bindings, layoutEmpty and
 * layoutRecordsNotNetworkTip. If a required view is absent, bind stops at the first one and throws
 * a NullPointerException that names its resource.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.play.R;
import com.galtedex.play2.view.timebar.RecordTimeLineView;

public final class FragmentPlaybackCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout layoutCloudNone;

  /**
   * This is a nested binding for an included layout, so its inner views are reached through
   * layoutEmpty's own fields rather than from this class.
   */
  @NonNull
  public final LayoutRecordsEmptyBinding layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutRecordData;

  @NonNull
  public final LayoutRecordsNotNetworkTipBinding layoutRecordsNotNetworkTip;

  @NonNull
  public final LottieAnimationView pbLoading;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final TextView tvCloudStateNone;

  @NonNull
  public final TextView videoPlaybackActivateTxt;

  @NonNull
  public final RecordTimeLineView videoPlaybackSeekbar;

  private FragmentPlaybackCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout layoutCloudNone,
      @NonNull LayoutRecordsEmptyBinding layoutEmpty,
      @NonNull ConstraintLayout layoutRecordData,
      @NonNull LayoutRecordsNotNetworkTipBinding layoutRecordsNotNetworkTip,
      @NonNull LottieAnimationView pbLoading, @NonNull RecyclerView rvRecordList,
      @NonNull TextView tvCloudStateNone, @NonNull TextView videoPlaybackActivateTxt,
      @NonNull RecordTimeLineView videoPlaybackSeekbar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.layoutCloudNone = layoutCloudNone;
    this.layoutEmpty = layoutEmpty;
    this.layoutRecordData = layoutRecordData;
    this.layoutRecordsNotNetworkTip = layoutRecordsNotNetworkTip;
    this.pbLoading = pbLoading;
    this.rvRecordList = rvRecordList;
    this.tvCloudStateNone = tvCloudStateNone;
    this.videoPlaybackActivateTxt = videoPlaybackActivateTxt;
    this.videoPlaybackSeekbar = videoPlaybackSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; adding it to parent is done below, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_playback_cloud, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackCloudBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup here, so a root that is not a ConstraintLayout throws
      // ClassCastException at once instead of reaching the missing-view path. It needs no null
      // check because it is the root itself.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.layout_cloud_none;
      ConstraintLayout layoutCloudNone = rootView.findViewById(id);
      if (layoutCloudNone == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always gets a found view.
      LayoutRecordsEmptyBinding binding_layoutEmpty = LayoutRecordsEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_record_data;
      ConstraintLayout layoutRecordData = rootView.findViewById(id);
      if (layoutRecordData == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. If layout_empty and pb_loading are both
      // missing, the message names layout_empty, because the block is left at the first failure.
      id = R.id.layout_records_not_network_tip;
      View layoutRecordsNotNetworkTip = rootView.findViewById(id);
      if (layoutRecordsNotNetworkTip == null) {
        break missingId;
      }
      // As with layoutEmpty, the include's root is wrapped only once it is known to exist.
      LayoutRecordsNotNetworkTipBinding binding_layoutRecordsNotNetworkTip = LayoutRecordsNotNetworkTipBinding.bind(layoutRecordsNotNetworkTip);

      id = R.id.pb_loading;
      LottieAnimationView pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_record_list;
      RecyclerView rvRecordList = rootView.findViewById(id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.tv_cloud_state_none;
      TextView tvCloudStateNone = rootView.findViewById(id);
      if (tvCloudStateNone == null) {
        break missingId;
      }

      id = R.id.video_playback_activate_txt;
      TextView videoPlaybackActivateTxt = rootView.findViewById(id);
      if (videoPlaybackActivateTxt == null) {
        break missingId;
      }

      id = R.id.video_playback_seekbar;
      RecordTimeLineView videoPlaybackSeekbar = rootView.findViewById(id);
      if (videoPlaybackSeekbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clRoot, so getRoot() and clRoot return the
      // same view.
      return new FragmentPlaybackCloudBinding((ConstraintLayout) rootView, clRoot, layoutCloudNone,
          binding_layoutEmpty, layoutRecordData, binding_layoutRecordsNotNetworkTip, pbLoading,
          rvRecordList, tvCloudStateNone, videoPlaybackActivateTxt, videoPlaybackSeekbar);
    }
    // The id is turned back into its package:type/entry resource name, so the exception shows a
    // readable view name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
