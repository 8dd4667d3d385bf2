/*
 * Binds the fragment_collection_list layout to its root ConstraintLayout and five required
 * children: two ImageViews, a MyLoadRefreshLayout, a RecyclerView and a TextView. inflate creates
 * the tree and hands its root to bind. bind checks each child by ID in a fixed order and creates
 * the holder through the private constructor only when none is missing; otherwise it throws a
 * NullPointerException naming the absent ID.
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

public final class FragmentCollectionListBinding implements ViewBinding {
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

  private FragmentCollectionListBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the returned view; attachment, if
    // requested, is done next by addView.
    View root = inflater.inflate(R.layout.fragment_collection_list, parent, false);
    // attachToParent true with a null parent fails on addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends up in the exception.
    int id;
    missingId: {
      // Each lookup assigns id first, so when a later check breaks out the exception reports
      // exactly that view; for example, a missing lry_layout is named even though iv_add_preset
      // and iv_back were found.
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

      return new FragmentCollectionListBinding((ConstraintLayout) rootView, ivAddPreset, ivBack,
          lryLayout, rcvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
