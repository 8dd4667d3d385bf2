/*
 * Binds the pop_one_day_landscape layout, rooted in a ConstraintLayout, to a LinearLayout picker
 * row, three WheelView fields wvHour, wvMinute and wvSecond, and close, confirm and title views.
 * inflate builds the tree and passes it to bind. bind looks up seven ids in order and throws at
 * the first absent one, so a returned binding carries seven non-null children.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.wheelview.view.WheelView;
import com.galtedex.player.R;

public final class PopOneDayLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under fl_time_picker must be a LinearLayout, or the typed lookup in bind throws
   * ClassCastException instead of reaching the missing-view report.
   */
  @NonNull
  public final LinearLayout flTimePicker;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  @NonNull
  public final WheelView wvSecond;

  private PopOneDayLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flTimePicker, @NonNull ImageView ivClose, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull WheelView wvHour, @NonNull WheelView wvMinute,
      @NonNull WheelView wvSecond) {
    this.rootView = rootView;
    this.flTimePicker = flTimePicker;
    this.ivClose = ivClose;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
    this.wvSecond = wvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOneDayLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOneDayLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params suited to parent without attaching; the
    // branch below attaches only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_one_day_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOneDayLandscapeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.fl_time_picker;
      LinearLayout flTimePicker = rootView.findViewById(id);
      if (flTimePicker == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The three wheel lookups come last, so a tree missing both tv_sure and wv_hour reports only
      // tv_sure.
      id = R.id.wv_hour;
      WheelView wvHour = rootView.findViewById(id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_minute;
      WheelView wvMinute = rootView.findViewById(id);
      if (wvMinute == null) {
        break missingId;
      }

      id = R.id.wv_second;
      WheelView wvSecond = rootView.findViewById(id);
      if (wvSecond == null) {
        break missingId;
      }

      return new PopOneDayLandscapeBinding((ConstraintLayout) rootView, flTimePicker, ivClose,
          tvSure, tvTitle, wvHour, wvMinute, wvSecond);
    }
    // id here is whichever of the seven lookups returned null first, turned into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
