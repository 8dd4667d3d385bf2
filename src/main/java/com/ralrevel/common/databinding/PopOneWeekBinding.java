/*
 * Binds the pop_one_week layout, a ConstraintLayout root with nine required child views, to typed
 * final fields. inflate creates the tree from the layout resource and hands its root to bind. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent. A caller
 * therefore gets either a binding whose fields are all non-null or an exception naming the id that
 * was not found. The private constructor sets every field once, so a binding stays tied to the one
 * tree it was built from.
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

import com.talberel.huadesign.button.HDButton;
import com.ralrevel.common.R;

public final class PopOneWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView eventPeriodLabel;

  @NonNull
  public final AppCompatTextView eventPeriodTimeTv;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final HDButton saveButton;

  @NonNull
  public final AppCompatTextView selectDateTitle;

  @NonNull
  public final LinearLayout setPeriodLl;

  @NonNull
  public final AppCompatImageView smbCommonRightArrow;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopOneWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView eventPeriodLabel, @NonNull AppCompatTextView eventPeriodTimeTv,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rcvList,
      @NonNull HDButton saveButton, @NonNull AppCompatTextView selectDateTitle,
      @NonNull LinearLayout setPeriodLl, @NonNull AppCompatImageView smbCommonRightArrow,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.eventPeriodLabel = eventPeriodLabel;
    this.eventPeriodTimeTv = eventPeriodTimeTv;
    this.ivClose = ivClose;
    this.rcvList = rcvList;
    this.saveButton = saveButton;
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
  public static PopOneWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent-derived layout params are applied and the root stays detached,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it, so the returned binding
    // wraps the same root either way. Passing true with a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.pop_one_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOneWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in field order, and only the first missing id is reported. For example, with
    // both iv_close and tv_title absent, the loop breaks at iv_close and the message names
    // iv_close.
    missingId: {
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

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.save_button;
      // findViewById's generic result is cast on assignment, so a view with this id but of another
      // type fails here with ClassCastException instead of reaching the null check.
      HDButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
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

      // The root cast requires the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException before a binding exists.
      return new PopOneWeekBinding((ConstraintLayout) rootView, eventPeriodLabel, eventPeriodTimeTv,
          ivClose, rcvList, saveButton, selectDateTitle, setPeriodLl, smbCommonRightArrow, tvTitle);
    }
    // This point is reached only through a break, so id still holds the id whose lookup returned
    // null. getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
