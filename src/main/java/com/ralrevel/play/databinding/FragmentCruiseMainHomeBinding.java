/*
 * Binds the fragment_cruise_main_home layout to its root ConstraintLayout and five required
 * children: two ImageViews, a MyLoadRefreshLayout, a RecyclerView and a TextView. inflate builds
 * the tree and passes it to bind. bind looks up each child by ID and stops at the first that is
 * absent; only when all five are present does it call the private constructor, so instances never
 * hold a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;

public final class FragmentCruiseMainHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddPreset;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView rcvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, which has already verified that every argument is
   * non-null.
   */
  private FragmentCruiseMainHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddPreset, @NonNull ImageView ivBack,
      @NonNull MyLoadRefreshLayout lryLayout, @NonNull RecyclerView rcvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddPreset = ivAddPreset;
    this.ivBack = ivBack;
    this.lryLayout = lryLayout;
    this.rcvMessage = rcvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCruiseMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCruiseMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the inflated root itself; a non-null parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_cruise_main_home, parent, false);
    // A null parent is allowed only when attachToParent is false, because otherwise addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCruiseMainHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends up in the exception.
    int id;
    missingId: {
      id = R.id.iv_add_preset;
      ImageView ivAddPreset = rootView.findViewById(id);
      if (ivAddPreset == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lry_layout;
      MyLoadRefreshLayout lryLayout = rootView.findViewById(id);
      if (lryLayout == null) {
        break missingId;
      }

      id = R.id.rcv_message;
      RecyclerView rcvMessage = rootView.findViewById(id);
      if (rcvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException
      // after all five lookups have passed.
      return new FragmentCruiseMainHomeBinding((ConstraintLayout) rootView, ivAddPreset, ivBack,
          lryLayout, rcvMessage, tvTitle);
    }
    // getResourceName turns the failing int ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
