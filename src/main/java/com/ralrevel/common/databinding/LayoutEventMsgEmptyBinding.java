/*
 * Binds a layout whose ConstraintLayout root holds an action text and a tip text. The root itself
 * is exposed twice, as the private root and as the public emptyRoot field, so both refer to one
 * view. bind finds the two text views by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class LayoutEventMsgEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
    View root = inflater.inflate(R.layout.layout_event_msg_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventMsgEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      // The root is taken as emptyRoot directly with no lookup, so id is not set here; if the root
      // is not a ConstraintLayout this cast throws ClassCastException before any id is checked.
      ConstraintLayout emptyRoot = (ConstraintLayout) rootView;

      // If tv_empty_action is present but tv_empty_tip is not, the break leaves id at
      // R.id.tv_empty_tip for the message.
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
