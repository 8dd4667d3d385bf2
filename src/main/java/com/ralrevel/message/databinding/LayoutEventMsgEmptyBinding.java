/*
 * Binds the layout_event_msg_empty layout to a holder with the root, exposed as emptyRoot, and two
 * text views. inflate creates the tree and calls bind. bind casts the root, then looks up the
 * action text before the tip text, throwing on the first one that is absent. The returned holder
 * keeps fixed references to that one tree.
 */
package com.ralrevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.message.R;

public final class LayoutEventMsgEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root by a cast in bind, so emptyRoot and getRoot() are the same view.
   */
  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final TextView tvEmptyAction;

  @NonNull
  public final TextView tvEmptyTip;

  private LayoutEventMsgEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyRoot, @NonNull TextView tvEmptyAction,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.emptyRoot = emptyRoot;
    this.tvEmptyAction = tvEmptyAction;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventMsgEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventMsgEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without attaching the view. attachToParent true then adds
    // the view explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_event_msg_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventMsgEmptyBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before either text
      // view is looked up.
      ConstraintLayout emptyRoot = (ConstraintLayout) rootView;

      // The action text is checked first. With both ids absent, the exception names
      // tv_empty_action.
      id = R.id.tv_empty_action;
      TextView tvEmptyAction = rootView.findViewById(id);
      if (tvEmptyAction == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new LayoutEventMsgEmptyBinding((ConstraintLayout) rootView, emptyRoot, tvEmptyAction,
          tvEmptyTip);
    }
    // id still holds the failed lookup. For example, with only tv_empty_tip absent, the message
    // ends in "id/tv_empty_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
