/*
 * Holds typed references to the views of the fragment_message_landscape layout, whose root must be
 * a LinearLayout. Either inflate method creates the view tree and hands its root to bind. bind
 * looks up five children by id in a fixed order and passes them to the private constructor, and
 * callers then read the public final fields and getRoot. If a child is missing from the tree, bind
 * throws a NullPointerException naming the first absent id, so it never returns a half-filled
 * instance.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.time.TimeSelectView;
import com.galtedex.player.R;

public final class FragmentMessageLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fcvMessage;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ConstraintLayout layoutMsg;

  @NonNull
  public final TimeSelectView tsvTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentMessageLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fcvMessage, @NonNull ImageView ivFilter,
      @NonNull ConstraintLayout layoutMsg, @NonNull TimeSelectView tsvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fcvMessage = fcvMessage;
    this.ivFilter = ivFilter;
    this.layoutMsg = layoutMsg;
    this.tsvTime = tsvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only supplies layout params
    // and attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_message_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still holds
    // the view that was not found.
    missingId: {
      id = R.id.fcv_message;
      FrameLayout fcvMessage = rootView.findViewById(id);
      if (fcvMessage == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layout_msg;
      ConstraintLayout layoutMsg = rootView.findViewById(id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.tsv_time;
      TimeSelectView tsvTime = rootView.findViewById(id);
      if (tsvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // every child was found.
      return new FragmentMessageLandscapeBinding((LinearLayout) rootView, fcvMessage, ivFilter,
          layoutMsg, tsvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
