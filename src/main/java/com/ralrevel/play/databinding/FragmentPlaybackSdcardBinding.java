/*
 * Binds the views of the fragment_playback_sdcard layout to final fields: a record list, a loading
 * animation, a timeline view, two text views and a record-data container. It also holds three
 * included layouts wrapped in nested bindings: empty records, no-network tip and player loading.
 * The inflate overloads build the tree and pass its root to bind, which looks up each id in a
 * fixed order. Each include is wrapped right after it is found. The first missing view ends the
 * process with a NullPointerException naming its resource.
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

public final class FragmentPlaybackSdcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutRecordsEmptyBinding layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutRecordData;

  @NonNull
  public final LayoutRecordsNotNetworkTipBinding layoutRecordsNotNetworkTip;

  /**
   * This is a nested binding, so the loading include's own views are reached through
   * layoutSwipeItemLoading's fields.
   */
  @NonNull
  public final LayoutCustomViewPlayerLoadingBinding layoutSwipeItemLoading;

  @NonNull
  public final LottieAnimationView pbLoading;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final TextView tvOutLine;

  @NonNull
  public final TextView tvStateNoSdcard;

  @NonNull
  public final RecordTimeLineView videoPlaybackSeekbar;

  private FragmentPlaybackSdcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecordsEmptyBinding layoutEmpty,
      @NonNull ConstraintLayout layoutRecordData,
      @NonNull LayoutRecordsNotNetworkTipBinding layoutRecordsNotNetworkTip,
      @NonNull LayoutCustomViewPlayerLoadingBinding layoutSwipeItemLoading,
      @NonNull LottieAnimationView pbLoading, @NonNull RecyclerView rvRecordList,
      @NonNull TextView tvOutLine, @NonNull TextView tvStateNoSdcard,
      @NonNull RecordTimeLineView videoPlaybackSeekbar) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutRecordData = layoutRecordData;
    this.layoutRecordsNotNetworkTip = layoutRecordsNotNetworkTip;
    this.layoutSwipeItemLoading = layoutSwipeItemLoading;
    this.pbLoading = pbLoading;
    this.rvRecordList = rvRecordList;
    this.tvOutLine = tvOutLine;
    this.tvStateNoSdcard = tvStateNoSdcard;
    this.videoPlaybackSeekbar = videoPlaybackSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only, and attaching is left to the explicit add below.
    View root = inflater.inflate(R.layout.fragment_playback_sdcard, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackSdcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Unlike the cloud binding, this one exposes the root only through getRoot(), so the lookups
      // start directly with the first child.
      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Each include root is wrapped only after its null check, so no nested bind receives a null
      // view.
      LayoutRecordsEmptyBinding binding_layoutEmpty = LayoutRecordsEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_record_data;
      ConstraintLayout layoutRecordData = rootView.findViewById(id);
      if (layoutRecordData == null) {
        break missingId;
      }

      id = R.id.layout_records_not_network_tip;
      View layoutRecordsNotNetworkTip = rootView.findViewById(id);
      if (layoutRecordsNotNetworkTip == null) {
        break missingId;
      }
      LayoutRecordsNotNetworkTipBinding binding_layoutRecordsNotNetworkTip = LayoutRecordsNotNetworkTipBinding.bind(layoutRecordsNotNetworkTip);

      id = R.id.layout_swipe_item_loading;
      View layoutSwipeItemLoading = rootView.findViewById(id);
      if (layoutSwipeItemLoading == null) {
        break missingId;
      }
      // The third nested binding is built the same way: found by id, checked, then wrapped.
      LayoutCustomViewPlayerLoadingBinding binding_layoutSwipeItemLoading = LayoutCustomViewPlayerLoadingBinding.bind(layoutSwipeItemLoading);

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

      // Lookup order sets which id is reported. With tv_out_line and tv_state_no_sdcard both
      // missing, the message names tv_out_line.
      id = R.id.tv_out_line;
      TextView tvOutLine = rootView.findViewById(id);
      if (tvOutLine == null) {
        break missingId;
      }

      id = R.id.tv_state_no_sdcard;
      TextView tvStateNoSdcard = rootView.findViewById(id);
      if (tvStateNoSdcard == null) {
        break missingId;
      }

      id = R.id.video_playback_seekbar;
      RecordTimeLineView videoPlaybackSeekbar = rootView.findViewById(id);
      if (videoPlaybackSeekbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds; a root of another
      // type throws ClassCastException here.
      return new FragmentPlaybackSdcardBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          layoutRecordData, binding_layoutRecordsNotNetworkTip, binding_layoutSwipeItemLoading, pbLoading, rvRecordList, tvOutLine,
          tvStateNoSdcard, videoPlaybackSeekbar);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
