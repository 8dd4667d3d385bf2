/*
 * Binds the fragment_cruise_add layout, which gathers two buttons, a back image and a warning
 * image, a RecyclerView, a PTZRockerView, a ZoomView, three TextViews and two ConstraintLayout
 * groups under a ConstraintLayout root. The inflate overloads produce the view tree and pass it to
 * bind. bind runs twelve ID lookups in field order and stops at the first null with a
 * NullPointerException naming that ID. On success, the private constructor stores the root, its
 * alias clContent and every looked-up child as final fields.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.view.PTZRockerView;
import com.galtedex.core.ui.ptzview.ZoomView;
import com.galtedex.player.R;

public final class FragmentCruiseAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCruise;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clAddCruise;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final PTZRockerView rockerView;

  @NonNull
  public final TextView tvAddTip;

  @NonNull
  public final TextView tvCollectSelect;

  @NonNull
  public final ConstraintLayout tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ZoomView zoomView;

  /**
   * Takes the root twice, as rootView and as clContent, because bind passes the same object for
   * both. Several parameters share a type, so the argument order in bind must match this list by
   * hand, since the compiler cannot catch a swap.
   */
  private FragmentCruiseAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddCruise, @NonNull Button btnNext,
      @NonNull ConstraintLayout clAddCruise, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivWarn, @NonNull RecyclerView rlvList,
      @NonNull PTZRockerView rockerView, @NonNull TextView tvAddTip,
      @NonNull TextView tvCollectSelect, @NonNull ConstraintLayout tvTip,
      @NonNull TextView tvTitle, @NonNull ZoomView zoomView) {
    this.rootView = rootView;
    this.btnAddCruise = btnAddCruise;
    this.btnNext = btnNext;
    this.clAddCruise = clAddCruise;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.ivWarn = ivWarn;
    this.rlvList = rlvList;
    this.rockerView = rockerView;
    this.tvAddTip = tvAddTip;
    this.tvCollectSelect = tvCollectSelect;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCruiseAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCruiseAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching only applies the parent's layout parameters. The
    // attach step below calls addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_cruise_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCruiseAddBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id at the ID that failed. The order below
    // decides which of several absent views gets reported.
    missingId: {
      id = R.id.btn_add_cruise;
      Button btnAddCruise = rootView.findViewById(id);
      if (btnAddCruise == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_add_cruise;
      ConstraintLayout clAddCruise = rootView.findViewById(id);
      if (clAddCruise == null) {
        break missingId;
      }

      // clContent is the root itself, not a lookup, so it has no null check. Because it sits after
      // three lookups, the cast runs only once btn_add_cruise, btn_next and cl_add_cruise are
      // found; a wrong root type then throws ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      RecyclerView rlvList = rootView.findViewById(id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.rocker_view;
      PTZRockerView rockerView = rootView.findViewById(id);
      if (rockerView == null) {
        break missingId;
      }

      id = R.id.tv_add_tip;
      TextView tvAddTip = rootView.findViewById(id);
      if (tvAddTip == null) {
        break missingId;
      }

      id = R.id.tv_collect_select;
      TextView tvCollectSelect = rootView.findViewById(id);
      if (tvCollectSelect == null) {
        break missingId;
      }

      // Although named like a text view, tv_tip is read as a ConstraintLayout. If the layout gives
      // that ID another view type, the assignment throws ClassCastException before the null check.
      id = R.id.tv_tip;
      ConstraintLayout tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.zoom_view;
      // zoom_view is the last lookup, so an absent ZoomView is reported only after all eleven
      // earlier views were found.
      ZoomView zoomView = rootView.findViewById(id);
      if (zoomView == null) {
        break missingId;
      }

      // Both rootView and clContent receive the root. Same-typed arguments, such as the two
      // Buttons or the three TextViews, would be swapped silently if reordered.
      return new FragmentCruiseAddBinding((ConstraintLayout) rootView, btnAddCruise, btnNext,
          clAddCruise, clContent, ivBack, ivWarn, rlvList, rockerView, tvAddTip, tvCollectSelect,
          tvTip, tvTitle, zoomView);
    }
    // id is the last value set before the break. For example, when rocker_view is absent after
    // rlv_list was found, the message names rocker_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
