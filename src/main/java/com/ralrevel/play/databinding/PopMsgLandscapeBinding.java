/*
 * Binds the pop_msg_landscape layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks up five child views by ID and wraps them with
 * the root in an immutable holder. Callers can inflate a fresh tree or bind an existing one.
 * Either way, every field ends up holding a non-null view, or bind throws before any instance
 * exists.
 */
package com.ralrevel.play.databinding;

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

import com.ralrevel.play.R;
import com.galtedex.core.ui.time.TimeSelectView;

public final class PopMsgLandscapeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcvMessage;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ConstraintLayout layoutMsg;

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
    // Passing parent with the flag false lets the inflater build layout params from parent without
    // adding the view; the add happens below only when asked. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_msg_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMsgLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id holding the first missing view.
    // For example, if fcv_message is found but iv_filter is not, the exception names iv_filter and
    // the later lookups never run.
    missingId: {
      id = R.id.fcv_message;
      FragmentContainerView fcvMessage = (FragmentContainerView) rootView.findViewById(id);
      if (fcvMessage == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layout_msg;
      ConstraintLayout layoutMsg = (ConstraintLayout) rootView.findViewById(id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.tsv_time;
      TimeSelectView tsvTime = (TimeSelectView) rootView.findViewById(id);
      if (tsvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopMsgLandscapeBinding((LinearLayout) rootView, fcvMessage, ivFilter, layoutMsg,
          tsvTime, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
