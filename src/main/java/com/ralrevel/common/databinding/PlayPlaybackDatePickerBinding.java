/*
 * Binds the play_playback_date_picker layout into final fields: a calendar layout and view, a
 * title bar, date text, previous and next images, an ok button and two containers. inflate only
 * creates the view tree and hands it to bind, which resolves all ten children by id. bind either
 * returns a complete binding or throws with the resource name of the first child it could not
 * find. The root must be a ConstraintLayout, and the fields are fixed for the binding's lifetime.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ralrevel.common.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class PlayPlaybackDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * calendarLayout and calendarView are separate views from the calendar library; this class only
   * keeps references to them and does not connect them.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout changeDateLayout;

  @NonNull
  public final CommonTitle commonTitlePlay;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final ImageView previousImg;

  @NonNull
  public final TextView selectDate;

  @NonNull
  public final ConstraintLayout startTimeSelect;

  /**
   * Private, so every instance has passed the null checks in bind, which makes the NonNull
   * annotations on the fields hold.
   */
  private PlayPlaybackDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout changeDateLayout, @NonNull CommonTitle commonTitlePlay,
      @NonNull TextView dateTxt, @NonNull ImageView nextImg, @NonNull TextView okBtn,
      @NonNull ImageView previousImg, @NonNull TextView selectDate,
      @NonNull ConstraintLayout startTimeSelect) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.changeDateLayout = changeDateLayout;
    this.commonTitlePlay = commonTitlePlay;
    this.dateTxt = dateTxt;
    this.nextImg = nextImg;
    this.okBtn = okBtn;
    this.previousImg = previousImg;
    this.selectDate = selectDate;
    this.startTimeSelect = startTimeSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root keeps only the layout params it declares and attaching
    // is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, which bind expects;
    // a supplied parent still provides layout params.
    View root = inflater.inflate(R.layout.play_playback_date_picker, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ten lookups run in declaration order, from calendar_layout to start_time_select; only
    // the first missing id is reported, so fixing one may reveal another.
    missingId: {
      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      // This id is written calendarView, unlike the snake_case ids around it, so the lookup must
      // use that exact spelling.
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.change_date_layout;
      ConstraintLayout changeDateLayout = rootView.findViewById(id);
      if (changeDateLayout == null) {
        break missingId;
      }

      id = R.id.common_title_play;
      CommonTitle commonTitlePlay = rootView.findViewById(id);
      if (commonTitlePlay == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = rootView.findViewById(id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.next_img;
      ImageView nextImg = rootView.findViewById(id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.previous_img;
      ImageView previousImg = rootView.findViewById(id);
      if (previousImg == null) {
        break missingId;
      }

      id = R.id.select_date;
      TextView selectDate = rootView.findViewById(id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.start_time_select;
      ConstraintLayout startTimeSelect = rootView.findViewById(id);
      if (startTimeSelect == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException after
      // all the lookups have succeeded.
      return new PlayPlaybackDatePickerBinding((ConstraintLayout) rootView, calendarLayout,
          calendarView, changeDateLayout, commonTitlePlay, dateTxt, nextImg, okBtn, previousImg,
          selectDate, startTimeSelect);
    }
    // Converts the id saved at the break into its resource name, so the exception shows a readable
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
