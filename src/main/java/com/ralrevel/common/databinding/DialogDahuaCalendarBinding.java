/*
 * Resolves the six child views of a calendar dialog layout into public final fields: three
 * ImageViews, a TextView, a CalendarLayout and a CalendarView, all under a ConstraintLayout root.
 * Either inflate overload builds the view tree and hands its root to bind. bind fetches every
 * child by ID in a fixed order and builds the binding only when all are present. The fields never
 * change after construction, so a binding stays tied to the tree it was made from.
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

import com.ralrevel.common.R;
import com.galtedex.core.ui.calendar.base.CalendarLayout;
import com.galtedex.core.ui.calendar.base.CalendarView;

public final class DialogDahuaCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarCloseTxt;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final ImageView calendarLeftTxt;

  @NonNull
  public final ImageView calendarRightTxt;

  @NonNull
  public final TextView calendarTimeTxt;

  @NonNull
  public final CalendarView calendarView;

  private DialogDahuaCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarCloseTxt, @NonNull CalendarLayout calendarLayout,
      @NonNull ImageView calendarLeftTxt, @NonNull ImageView calendarRightTxt,
      @NonNull TextView calendarTimeTxt, @NonNull CalendarView calendarView) {
    this.rootView = rootView;
    this.calendarCloseTxt = calendarCloseTxt;
    this.calendarLayout = calendarLayout;
    this.calendarLeftTxt = calendarLeftTxt;
    this.calendarRightTxt = calendarRightTxt;
    this.calendarTimeTxt = calendarTimeTxt;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDahuaCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDahuaCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root. When attachToParent is true
    // the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_dahua_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDahuaCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. Only the
    // first missing view is reported, even if several are absent.
    missingId: {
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

      id = R.id.calendar_view;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      return new DialogDahuaCalendarBinding((ConstraintLayout) rootView, calendarCloseTxt,
          calendarLayout, calendarLeftTxt, calendarRightTxt, calendarTimeTxt, calendarView);
    }
    // Example: if calendar_left_txt is absent, the close and layout lookups pass and id stays at
    // calendar_left_txt. The message then ends with <package>:id/calendar_left_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
