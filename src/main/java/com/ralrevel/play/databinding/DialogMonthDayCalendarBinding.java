/*
 * Wraps dialog_month_day_calendar so a caller gets the dialog's views as typed fields under a
 * ConstraintLayout root. The views are a confirm button, close, left, right and enter images,
 * title and time text, a CalendarLayout with a CalendarView, a period row, and a name label with
 * its value. inflate builds the tree and passes it to bind. bind searches for twelve ids in a
 * fixed order and stops at the first missing one. The holder exists only when all twelve are
 * found.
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
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.button.HDButton;
import com.ralrevel.play.R;
import com.galtedex.core.ui.calendar.base.CalendarLayout;
import com.galtedex.core.ui.calendar.base.CalendarView;

public final class DialogMonthDayCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An HDButton from the design library, found by btn_ok.
   */
  @NonNull
  public final HDButton btnOk;

  /**
   * An ImageView, despite the Txt suffix. calendarLeftTxt and calendarRightTxt are ImageViews too.
   */
  @NonNull
  public final ImageView calendarCloseTxt;

  /**
   * Found by its own id and kept apart from calendarView. Each is checked separately, so either
   * one missing is reported on its own.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final ImageView calendarLeftTxt;

  @NonNull
  public final ImageView calendarRightTxt;

  @NonNull
  public final TextView calendarTimeTxt;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivEnter;

  /**
   * A nested ConstraintLayout found by layout_period, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout layoutPeriod;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameValue;

  /**
   * Private, so instances come only from bind. Argument order must match that call because many
   * neighbouring parameters share ImageView or TextView types.
   */
  private DialogMonthDayCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull HDButton btnOk, @NonNull ImageView calendarCloseTxt,
      @NonNull CalendarLayout calendarLayout, @NonNull ImageView calendarLeftTxt,
      @NonNull ImageView calendarRightTxt, @NonNull TextView calendarTimeTxt,
      @NonNull TextView calendarTitle, @NonNull CalendarView calendarView,
      @NonNull ImageView ivEnter, @NonNull ConstraintLayout layoutPeriod, @NonNull TextView tvName,
      @NonNull TextView tvNameValue) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.calendarCloseTxt = calendarCloseTxt;
    this.calendarLayout = calendarLayout;
    this.calendarLeftTxt = calendarLeftTxt;
    this.calendarRightTxt = calendarRightTxt;
    this.calendarTimeTxt = calendarTimeTxt;
    this.calendarTitle = calendarTitle;
    this.calendarView = calendarView;
    this.ivEnter = ivEnter;
    this.layoutPeriod = layoutPeriod;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthDayCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthDayCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view, which bind casts to ConstraintLayout.
    // Attaching, if requested, follows.
    View root = inflater.inflate(R.layout.dialog_month_day_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthDayCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The search order is fixed, and only the first missing id is reported. For example, with both
    // calendar_view and tv_name absent, the message names calendar_view and tv_name is never
    // searched.
    missingId: {
      // id is set before each lookup so that a break carries the failing id to the message below.
      id = R.id.btn_ok;
      HDButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.calendar_close_txt;
      ImageView calendarCloseTxt = rootView.findViewById(id);
      if (calendarCloseTxt == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_left_txt;
      ImageView calendarLeftTxt = rootView.findViewById(id);
      if (calendarLeftTxt == null) {
        break missingId;
      }

      id = R.id.calendar_right_txt;
      ImageView calendarRightTxt = rootView.findViewById(id);
      if (calendarRightTxt == null) {
        break missingId;
      }

      id = R.id.calendar_time_txt;
      TextView calendarTimeTxt = rootView.findViewById(id);
      if (calendarTimeTxt == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = rootView.findViewById(id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.layout_period;
      ConstraintLayout layoutPeriod = rootView.findViewById(id);
      if (layoutPeriod == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = rootView.findViewById(id);
      if (tvNameValue == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here, after all twelve lookups have
      // succeeded.
      return new DialogMonthDayCalendarBinding((ConstraintLayout) rootView, btnOk, calendarCloseTxt,
          calendarLayout, calendarLeftTxt, calendarRightTxt, calendarTimeTxt, calendarTitle,
          calendarView, ivEnter, layoutPeriod, tvName, tvNameValue);
    }
    // Reached only by a break, with id holding the id whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
