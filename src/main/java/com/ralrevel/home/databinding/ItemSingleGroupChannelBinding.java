/*
 * Wraps the item_single_group_channel layout, a ConstraintLayout root with one required text
 * child, channelNameTv. The inflate overloads create the tree and delegate to bind, which checks
 * that the child exists before building the binding.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class ItemSingleGroupChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView channelNameTv;

  private ItemSingleGroupChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView channelNameTv) {
    this.rootView = rootView;
    this.channelNameTv = channelNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleGroupChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleGroupChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent set the root's layout params without attaching it. The
    // addView below does the attaching and fails when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_single_group_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleGroupChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.channel_name_tv;
      // With a single lookup, id can only be channel_name_tv when the block is left by break.
      AppCompatTextView channelNameTv = rootView.findViewById(id);
      if (channelNameTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemSingleGroupChannelBinding((ConstraintLayout) rootView, channelNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
