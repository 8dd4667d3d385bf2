/*
 * Binds the item_event_msg layout to typed fields. inflate creates the tree and then calls bind.
 * bind takes the root itself as ctlRoot, then resolves six child views by id, stopping at the
 * first one it cannot find. The result is an immutable holder for one inflated tree, so callers
 * should keep it with that tree rather than rebind on every use.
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
import com.galtedex.core.ui.roundImageView.RoundImageView;

public final class ItemEventMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind casts the root to get it instead of looking it up, so it has
   * no missing-view check of its own.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final RoundImageView ivPic;

  /**
   * Looked up as a plain View, so any widget type in the layout under the id line satisfies it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTypeStr;

  @NonNull
  public final View viewReadStatus;

  private ItemEventMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull RoundImageView ivPic, @NonNull View line,
      @NonNull TextView tvChannelName, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgTypeStr, @NonNull View viewReadStatus) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.ivPic = ivPic;
    this.line = line;
    this.tvChannelName = tvChannelName;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTypeStr = tvMsgTypeStr;
    this.viewReadStatus = viewReadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by the explicit addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_event_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventMsgBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      // Lookup order sets which id gets reported. If both iv_pic and tv_msg_time are absent, the
      // exception names iv_pic, because the block is left at the first failure.
      id = R.id.iv_pic;
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_type_str;
      TextView tvMsgTypeStr = rootView.findViewById(id);
      if (tvMsgTypeStr == null) {
        break missingId;
      }

      id = R.id.view_read_status;
      View viewReadStatus = rootView.findViewById(id);
      if (viewReadStatus == null) {
        break missingId;
      }

      // rootView is cast a second time here. It yields the same instance as ctlRoot, so getRoot()
      // == ctlRoot always holds.
      return new ItemEventMsgBinding((ConstraintLayout) rootView, ctlRoot, ivPic, line,
          tvChannelName, tvMsgTime, tvMsgTypeStr, viewReadStatus);
    }
    // The failing id is turned into its full resource name, for example "package:id/line" when the
    // line view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
