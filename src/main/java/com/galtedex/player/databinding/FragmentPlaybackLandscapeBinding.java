/*
 * Binds the fragment_playback_landscape layout, which has a FrameLayout root, to six public
 * fields: a container, a record area, an event-tip row, a time selector, a tip text and a
 * RecordTabGroup. inflate creates the tree and calls bind. bind finds each child by id in
 * declaration order and only then builds the instance through the private constructor. The fields
 * are final and set once, so each new view tree needs a new binding.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.time.TimeSelectView;
import com.galtedex.player.R;
import com.galtedex.player.ui.playcustomview.RecordTabGroup;

public final class FragmentPlaybackLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final LinearLayout llEventTips;

  @NonNull
  public final TimeSelectView tsvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RecordTabGroup videoPlaybackChangeRg;

  private FragmentPlaybackLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout layoutRecord,
      @NonNull LinearLayout llEventTips, @NonNull TimeSelectView tsvTime, @NonNull TextView tvTip,
      @NonNull RecordTabGroup videoPlaybackChangeRg) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.layoutRecord = layoutRecord;
    this.llEventTips = llEventTips;
    this.tsvTime = tsvTime;
    this.tvTip = tvTip;
    this.videoPlaybackChangeRg = videoPlaybackChangeRg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the attach step separate. A
    // null parent together with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_playback_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces repeated error handling: any null lookup breaks out with id set to
    // that view, and the code after the block turns it into a message.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.layout_record;
      LinearLayout layoutRecord = rootView.findViewById(id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.ll_event_tips;
      LinearLayout llEventTips = rootView.findViewById(id);
      if (llEventTips == null) {
        break missingId;
      }

      id = R.id.tsv_time;
      TimeSelectView tsvTime = rootView.findViewById(id);
      if (tsvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.video_playback_change_rg;
      RecordTabGroup videoPlaybackChangeRg = rootView.findViewById(id);
      if (videoPlaybackChangeRg == null) {
        break missingId;
      }

      return new FragmentPlaybackLandscapeBinding((FrameLayout) rootView, flContainer, layoutRecord,
          llEventTips, tsvTime, tvTip, videoPlaybackChangeRg);
    }
    // getResourceName gives the full name in the form package:id/entry. So if tv_tip were absent,
    // the message would end in that id's name rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
