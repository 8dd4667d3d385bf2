/*
 * Binds the pop_msg_landscape layout, rooted in a LinearLayout, to a fragment container, a filter
 * icon, an inner ConstraintLayout, a TimeSelectView and a title. Inflation funnels into bind,
 * which resolves five ids in a fixed order. It returns a binding only when all five are found and
 * otherwise throws with the first missing id's name. The fragment container is only referenced
 * here, so putting a fragment in it is left to the caller.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.time.TimeSelectView;
import com.galtedex.player.R;

public final class PopMsgLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcvMessage;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ConstraintLayout layoutMsg;

  /**
   * A view of another class under tsv_time makes the typed lookup in bind throw ClassCastException
   * rather than take the missing-view path.
   */
  @NonNull
  public final TimeSelectView tsvTime;

  @NonNull
  public final TextView tvTitle;

  private PopMsgLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcvMessage, @NonNull ImageView ivFilter,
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
  public static PopMsgLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMsgLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_msg_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMsgLandscapeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.fcv_message;
      FragmentContainerView fcvMessage = rootView.findViewById(id);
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

      // The root must be a LinearLayout, matching getRoot's return type; layoutMsg, being a
      // ConstraintLayout, is a separate child and cannot be the root.
      return new PopMsgLandscapeBinding((LinearLayout) rootView, fcvMessage, ivFilter, layoutMsg,
          tsvTime, tvTitle);
    }
    // getResourceName converts the failing int back to its name; for example, a tree without
    // iv_filter is reported under that id and the three lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
