/*
 * Binds the pop_layout_curise_select layout to a Button, two ImageViews, a LoadRefreshLayout, a
 * RecyclerView, a TextView and a nested TipsCruiseLimitBinding. inflate builds the layout and
 * passes its root to bind, which looks up the ids in order and throws NullPointerException naming
 * the first missing one. cl_tips is the only entry not stored as a view: the view found under that
 * id is handed to TipsCruiseLimitBinding.bind, and the resulting binding is stored. Code that
 * needs that part of the layout therefore goes through clTips rather than a direct view reference.
 */
package com.ralrevel.play.databinding;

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

import com.ralrevel.play.R;
import com.galtedex.core.ui.refresh.LoadRefreshLayout;

public final class PopLayoutCuriseSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Holds the binding built from the cl_tips view, not the view itself.
   */
  @NonNull
  public final TipsCruiseLimitBinding clTips;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivJumpSelect;

  @NonNull
  public final LoadRefreshLayout lrlCollections;

  @NonNull
  public final RecyclerView rcvCollections;

  @NonNull
  public final TextView tvTitle;

  private PopLayoutCuriseSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull TipsCruiseLimitBinding clTips,
      @NonNull ImageView ivBack, @NonNull ImageView ivJumpSelect,
      @NonNull LoadRefreshLayout lrlCollections, @NonNull RecyclerView rcvCollections,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clTips = clTips;
    this.ivBack = ivBack;
    this.ivJumpSelect = ivJumpSelect;
    this.lrlCollections = lrlCollections;
    this.rcvCollections = rcvCollections;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutCuriseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutCuriseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView does the attaching, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_layout_curise_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutCuriseSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      // Found as a plain View because it is only passed on to the nested binding's bind.
      View clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }
      // Runs right after the null check and before iv_back is looked up, so if the nested bind
      // throws, that exception leaves this method in place of the missing-id message and the later
      // ids are never checked.
      TipsCruiseLimitBinding binding_clTips = TipsCruiseLimitBinding.bind(clTips);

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

      id = R.id.lrl_collections;
      LoadRefreshLayout lrlCollections = rootView.findViewById(id);
      if (lrlCollections == null) {
        break missingId;
      }

      id = R.id.rcv_collections;
      RecyclerView rcvCollections = rootView.findViewById(id);
      if (rcvCollections == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PopLayoutCuriseSelectBinding((ConstraintLayout) rootView, btnSubmit,
              binding_clTips, ivBack, ivJumpSelect, lrlCollections, rcvCollections, tvTitle);
    }
    // Converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
