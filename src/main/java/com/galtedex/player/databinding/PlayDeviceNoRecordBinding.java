/*
 * Binds the no-recording layout: a ConstraintLayout root with one required tip text view. bind
 * does one lookup, and the root doubles as the videoNoRecord field. Creation always goes through
 * bind, so a built instance always holds a found tv_tip.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PlayDeviceNoRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout videoNoRecord;

  private PlayDeviceNoRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTip,
      @NonNull ConstraintLayout videoNoRecord) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.videoNoRecord = videoNoRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceNoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceNoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params and attaches separately, because attaching
    // during inflation would return the parent rather than this root.
    View root = inflater.inflate(R.layout.play_device_no_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceNoRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // The only lookup, so a missing tv_tip is the one id this method can report.
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reusing the root here means a top element that is not a ConstraintLayout throws
      // ClassCastException after tv_tip has already been found.
      ConstraintLayout videoNoRecord = (ConstraintLayout) rootView;

      return new PlayDeviceNoRecordBinding((ConstraintLayout) rootView, tvTip, videoNoRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
