/*
 * Wraps dialog_fragment_presets_select: a ConstraintLayout root with a submit button, a tips
 * subtree wrapped in TipsCruiseLimitBinding, back and jump images, a LoadRefreshLayout, a
 * RecyclerView and a title. inflate creates the tree and passes it to bind. bind checks each
 * required child in turn and binds the tips subtree as soon as it is found. The first absent id
 * ends bind with a NullPointerException. Otherwise bind returns a holder with all fields set.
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

public final class DialogFragmentPresetsSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * A nested binding for the cl_tips subtree, built from the view found under that id.
   */
  @NonNull
  public final TipsCruiseLimitBinding clTips;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivJumpSelect;

  /**
   * A child found by id, not the root; here the root is a ConstraintLayout.
   */
  @NonNull
  public final LoadRefreshLayout lrlCollections;

  @NonNull
  public final RecyclerView rcvCollections;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters must stay in the same order as the call in bind, because neighbouring ones share
   * types.
   */
  private DialogFragmentPresetsSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull TipsCruiseLimitBinding clTips, @NonNull ImageView ivBack,
      @NonNull ImageView ivJumpSelect, @NonNull LoadRefreshLayout lrlCollections,
      @NonNull RecyclerView rcvCollections, @NonNull TextView tvTitle) {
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
  public static DialogFragmentPresetsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPresetsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root instead of the parent, so the cast in bind sees the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_fragment_presets_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPresetsSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      // Looked up as a plain View because it goes straight to the nested binding's bind.
      View clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the tips subtree is bound even if a later view turns
      // out to be missing and the method throws.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has passed.
      return new DialogFragmentPresetsSelectBinding((ConstraintLayout) rootView, btnSubmit,
          binding_clTips, ivBack, ivJumpSelect, lrlCollections, rcvCollections, tvTitle);
    }
    // For example, if only rcv_collections is absent, the message names rcv_collections, because
    // id was set just before that search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
