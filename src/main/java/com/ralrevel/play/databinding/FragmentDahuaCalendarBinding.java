/*
 * Holds the calendar fragment layout's root ConstraintLayout and its twelve required children,
 * among them a CalendarLayout, a CalendarView, a nested ConstraintLayout and several ImageViews
 * and TextViews. inflate builds the tree from the layout resource and passes its root to bind.
 * bind looks up all twelve by ID in declaration order and calls the private constructor only when
 * every lookup succeeds, so each public field is non-null for the life of the instance. The first
 * absent ID aborts binding with a NullPointerException.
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

import com.ralrevel.play.R;
import com.galtedex.core.ui.calendar.base.CalendarLayout;
import com.galtedex.core.ui.calendar.base.CalendarView;

public final class FragmentDahuaCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  /**
   * Typed as ImageView despite the Txt suffix, as is calendarRightTxt; bind's assignment casts the
   * found view, so the layout must declare an ImageView there or binding throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView calendarLeftTxt;

  @NonNull
  public final ImageView calendarRightTxt;

  @NonNull
  public final TextView calendarTimeTxt;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnter;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView and looked up by its own ID.
   */
  @NonNull
  public final ConstraintLayout layoutPeriod;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after every one of the twelve lookups has returned a view.
   */
  private FragmentDahuaCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull ImageView calendarLeftTxt,
      @NonNull ImageView calendarRightTxt, @NonNull TextView calendarTimeTxt,
      @NonNull CalendarView calendarView, @NonNull ImageView ivBack, @NonNull ImageView ivEnter,
      @NonNull ConstraintLayout layoutPeriod, @NonNull TextView tvName,
      @NonNull TextView tvNameValue, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarLeftTxt = calendarLeftTxt;
    this.calendarRightTxt = calendarRightTxt;
    this.calendarTimeTxt = calendarTimeTxt;
    this.calendarView = calendarView;
    this.ivBack = ivBack;
    this.ivEnter = ivEnter;
    this.layoutPeriod = layoutPeriod;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDahuaCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDahuaCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the fragment layout's own root; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dahua_calendar, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is invoked on it
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDahuaCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends up in the exception.
    int id;
    // Example: if calendar_layout is present but calendar_left_txt is absent, the second check
    // breaks out with id set to calendar_left_txt, and the remaining ten IDs are not searched.
    missingId: {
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

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      // The root must be a ConstraintLayout for this cast; otherwise ClassCastException is thrown
      // even after all twelve lookups succeed.
      return new FragmentDahuaCalendarBinding((ConstraintLayout) rootView, calendarLayout,
          calendarLeftTxt, calendarRightTxt, calendarTimeTxt, calendarView, ivBack, ivEnter,
          layoutPeriod, tvName, tvNameValue, tvSure, tvTitle);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
