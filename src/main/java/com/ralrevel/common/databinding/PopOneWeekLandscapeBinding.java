/*
 * Binds the pop_one_week_landscape layout, a ConstraintLayout root with nine required children, to
 * typed final fields. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the children one id at a time. If any is absent it breaks out to a single failure path
 * that throws with that id's resource name, so a returned binding never has a null field. getRoot
 * returns the root with its concrete ConstraintLayout type.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class PopOneWeekLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView eventPeriodLabel;

  @NonNull
  public final AppCompatTextView eventPeriodTimeTv;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final AppCompatTextView selectDateTitle;

  @NonNull
  public final LinearLayout setPeriodLl;

  @NonNull
  public final AppCompatImageView smbCommonRightArrow;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopOneWeekLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmTv, @NonNull AppCompatTextView eventPeriodLabel,
      @NonNull AppCompatTextView eventPeriodTimeTv, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rcvList, @NonNull AppCompatTextView selectDateTitle,
      @NonNull LinearLayout setPeriodLl, @NonNull AppCompatImageView smbCommonRightArrow,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.eventPeriodLabel = eventPeriodLabel;
    this.eventPeriodTimeTv = eventPeriodTimeTv;
    this.ivBack = ivBack;
    this.rcvList = rcvList;
    this.selectDateTitle = selectDateTitle;
    this.setPeriodLl = setPeriodLl;
    this.smbCommonRightArrow = smbCommonRightArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOneWeekLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from a container and is not attached;
    // placing getRoot() in a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOneWeekLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches. parent is still used for layout
    // params, and the manual addView below attaches only on request, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.pop_one_week_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOneWeekLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // confirm_tv is checked first, so if confirm_tv and rcv_list are both absent the exception
    // names confirm_tv. Reordering these blocks changes which id a broken layout reports.
    missingId: {
      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.event_period_label;
      AppCompatTextView eventPeriodLabel = rootView.findViewById(id);
      if (eventPeriodLabel == null) {
        break missingId;
      }

      id = R.id.event_period_time_tv;
      AppCompatTextView eventPeriodTimeTv = rootView.findViewById(id);
      if (eventPeriodTimeTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Assigning the generic findViewById result to AppCompatImageView casts it, so a plain view
      // with id iv_back throws ClassCastException here.
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.select_date_title;
      AppCompatTextView selectDateTitle = rootView.findViewById(id);
      if (selectDateTitle == null) {
        break missingId;
      }

      id = R.id.set_period_ll;
      LinearLayout setPeriodLl = rootView.findViewById(id);
      if (setPeriodLl == null) {
        break missingId;
      }

      id = R.id.smb_common_right_arrow;
      AppCompatImageView smbCommonRightArrow = rootView.findViewById(id);
      if (smbCommonRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new PopOneWeekLandscapeBinding((ConstraintLayout) rootView, confirmTv, eventPeriodLabel,
          eventPeriodTimeTv, ivBack, rcvList, selectDateTitle, setPeriodLl, smbCommonRightArrow,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
