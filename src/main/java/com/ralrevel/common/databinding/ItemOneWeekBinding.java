/*
 * Binds the item_one_week layout: a ConstraintLayout root with another ConstraintLayout
 * (item_view), an AppCompatImageView, a LinearLayout and two TextViews. Either inflate overload
 * produces the tree and passes its root to bind. bind resolves the five children in declaration
 * order and builds the binding only if all are found. The root is kept apart from itemView, and
 * both are exposed: getRoot returns the outer layout, and itemView returns the view found under
 * item_view.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class ItemOneWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view resolved from item_view, stored apart from rootView. findViewById also checks
   * the root itself, so this field matches whichever view in the tree carries that ID.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final AppCompatImageView roundPointIv;

  @NonNull
  public final TextView tvDayOfMonth;

  @NonNull
  public final LinearLayout tvDayOfMonthLl;

  @NonNull
  public final TextView tvDayOfWeek;

  private ItemOneWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull AppCompatImageView roundPointIv,
      @NonNull TextView tvDayOfMonth, @NonNull LinearLayout tvDayOfMonthLl,
      @NonNull TextView tvDayOfWeek) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.roundPointIv = roundPointIv;
    this.tvDayOfMonth = tvDayOfMonth;
    this.tvDayOfMonthLl = tvDayOfMonthLl;
    this.tvDayOfWeek = tvDayOfWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_one_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneWeekBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // id tracks the lookup in progress. If tv_day_of_month_ll is missing, the three earlier
    // lookups succeed and the break leaves id at tv_day_of_month_ll for the message.
    missingId: {
      id = R.id.item_view;
      ConstraintLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.round_point_iv;
      AppCompatImageView roundPointIv = rootView.findViewById(id);
      if (roundPointIv == null) {
        break missingId;
      }

      id = R.id.tv_day_of_month;
      TextView tvDayOfMonth = rootView.findViewById(id);
      if (tvDayOfMonth == null) {
        break missingId;
      }

      id = R.id.tv_day_of_month_ll;
      LinearLayout tvDayOfMonthLl = rootView.findViewById(id);
      if (tvDayOfMonthLl == null) {
        break missingId;
      }

      id = R.id.tv_day_of_week;
      TextView tvDayOfWeek = rootView.findViewById(id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so the @NonNull fields hold real views.
      return new ItemOneWeekBinding((ConstraintLayout) rootView, itemView, roundPointIv,
          tvDayOfMonth, tvDayOfMonthLl, tvDayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
