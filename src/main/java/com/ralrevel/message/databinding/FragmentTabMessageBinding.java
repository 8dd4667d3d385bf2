/*
 * Wraps the fragment_tab_message layout and exposes its ConstraintLayout root twice, as getRoot
 * and as clMessageRoot, plus five descendants found by ID. inflate builds the tree and passes the
 * root to bind. bind fails with a NullPointerException that names the first absent child.
 */
package com.ralrevel.message.databinding;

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

import com.ralrevel.message.R;
import com.ralrevel.widget.refresh.LoadRefreshLayout;

public final class FragmentTabMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root cast, not from a findViewById call, so
   * no separate ID is looked up for this field.
   */
  @NonNull
  public final ConstraintLayout clMessageRoot;

  @NonNull
  public final ImageView ivEventMsgClear;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Typed as LoadRefreshLayout, whose package differs from that of the core MyLoadRefreshLayout,
   * so the view under R.id.lry_layout must be this class.
   */
  @NonNull
  public final LoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEventMsg;

  private FragmentTabMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessageRoot, @NonNull ImageView ivEventMsgClear,
      @NonNull ImageView ivSearch, @NonNull LoadRefreshLayout lryLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEventMsg) {
    this.rootView = rootView;
    this.clMessageRoot = clMessageRoot;
    this.ivEventMsgClear = ivEventMsgClear;
    this.ivSearch = ivSearch;
    this.lryLayout = lryLayout;
    this.recyclerView = recyclerView;
    this.tvEventMsg = tvEventMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind; a given parent only supplies the
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_tab_message, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the message root container
      ConstraintLayout clMessageRoot = (ConstraintLayout) rootView;

      // The root cast above runs before any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child is present.
      id = R.id.iv_event_msg_clear;
      ImageView ivEventMsgClear = rootView.findViewById(id);
      if (ivEventMsgClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lry_layout;
      LoadRefreshLayout lryLayout = rootView.findViewById(id);
      if (lryLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_event_msg;
      TextView tvEventMsg = rootView.findViewById(id);
      if (tvEventMsg == null) {
        break missingId;
      }

      // rootView in effect goes in twice, once cast for the root field and once as clMessageRoot,
      // so both fields hold one view.
      return new FragmentTabMessageBinding((ConstraintLayout) rootView, clMessageRoot,
          ivEventMsgClear, ivSearch, lryLayout, recyclerView, tvEventMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
