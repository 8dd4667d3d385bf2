/*
 * Wraps dialog_fragment_cruise_add and exposes its views as typed fields, including the cl_tips
 * subtree wrapped in its own TipsCruiseLimitBinding. inflate builds the tree and passes it to
 * bind. bind checks the required children in order, binds the tips subtree as soon as it is found,
 * and treats the root itself as the dialog container. A missing child stops bind with a
 * NullPointerException naming that id. Otherwise bind returns a holder with every field set.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class DialogFragmentCruiseAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCruise;

  /**
   * A nested binding for the cl_tips subtree rather than a view. Its children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final TipsCruiseLimitBinding clTips;

  /**
   * The same object as the root. It is obtained by a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout dialogFragmentContainer;

  /**
   * A TextView, despite the iv prefix.
   */
  @NonNull
  public final TextView ivAddPreset;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivJumpSelect;

  @NonNull
  public final ConstraintLayout layoutAddCruise;

  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final LinearLayout layoutTimePicker;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must mirror the call in bind; several adjacent parameters share types, so a
   * swap would still compile.
   */
  private DialogFragmentCruiseAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddCruise, @NonNull TipsCruiseLimitBinding clTips,
      @NonNull ConstraintLayout dialogFragmentContainer, @NonNull TextView ivAddPreset,
      @NonNull ImageView ivBack, @NonNull ImageView ivJumpSelect,
      @NonNull ConstraintLayout layoutAddCruise, @NonNull ConstraintLayout layoutList,
      @NonNull LinearLayout layoutTimePicker, @NonNull RecyclerView rvList,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddCruise = btnAddCruise;
    this.clTips = clTips;
    this.dialogFragmentContainer = dialogFragmentContainer;
    this.ivAddPreset = ivAddPreset;
    this.ivBack = ivBack;
    this.ivJumpSelect = ivJumpSelect;
    this.layoutAddCruise = layoutAddCruise;
    this.layoutList = layoutList;
    this.layoutTimePicker = layoutTimePicker;
    this.rvList = rvList;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCruiseAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCruiseAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind uses both as the root and as
    // dialogFragmentContainer.
    View root = inflater.inflate(R.layout.dialog_fragment_cruise_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCruiseAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_add_cruise;
      Button btnAddCruise = rootView.findViewById(id);
      if (btnAddCruise == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      // Kept as a plain View because it is only handed to the nested binding's bind, not stored
      // directly.
      View clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }
      // The nested bind works only on the cl_tips subtree. Any lookup it does is separate from
      // this method's id variable.
      TipsCruiseLimitBinding binding_clTips = TipsCruiseLimitBinding.bind(clTips);

      // This step has no lookup and cannot break. id still holds cl_tips here but is reassigned
      // before the next search.
      ConstraintLayout dialogFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.iv_add_preset;
      TextView ivAddPreset = rootView.findViewById(id);
      if (ivAddPreset == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_jump_select;
      ImageView ivJumpSelect = rootView.findViewById(id);
      if (ivJumpSelect == null) {
        break missingId;
      }

      id = R.id.layout_add_cruise;
      ConstraintLayout layoutAddCruise = rootView.findViewById(id);
      if (layoutAddCruise == null) {
        break missingId;
      }

      id = R.id.layout_list;
      ConstraintLayout layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_time_picker;
      LinearLayout layoutTimePicker = rootView.findViewById(id);
      if (layoutTimePicker == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as dialogFragmentContainer, so both fields refer
      // to one view.
      return new DialogFragmentCruiseAddBinding((ConstraintLayout) rootView, btnAddCruise,
          binding_clTips, dialogFragmentContainer, ivAddPreset, ivBack, ivJumpSelect,
          layoutAddCruise, layoutList, layoutTimePicker, rvList, tvDuration, tvTitle);
    }
    // id is whichever lookup last failed. For example, a layout missing only tv_title reports
    // tv_title after all earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
