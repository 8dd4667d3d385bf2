/*
 * Binds the item_search_device_multi_channel_list layout: a RecyclerView for the channels and a
 * top item whose widgets come from a nested ItemSearchDeviceSingleChannelListBinding. bind checks
 * the RecyclerView first, then finds the top item view and delegates its children to that nested
 * bind. A failure anywhere ends binding with an exception.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemSearchDeviceMultiChannelListBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final RecyclerView multiChannelRv;

  /**
   * A nested binding whose getRoot is the view found at top_item__cl, not this layout's root.
   */
  @NonNull
  public final ItemSearchDeviceSingleChannelListBinding topItemCl;

  private ItemSearchDeviceMultiChannelListBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull RecyclerView multiChannelRv, @NonNull ItemSearchDeviceSingleChannelListBinding topItemCl) {
    this.rootView = rootView;
    this.multiChannelRv = multiChannelRv;
    this.topItemCl = topItemCl;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDeviceMultiChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back detached; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDeviceMultiChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below and needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.item_search_device_multi_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDeviceMultiChannelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multi_channel_rv;
      RecyclerView multiChannelRv = rootView.findViewById(id);
      if (multiChannelRv == null) {
        break missingId;
      }

      // The double underscore is part of the resource ID as declared and must match the layout
      // exactly.
      id = R.id.top_item__cl;
      View topItemCl = rootView.findViewById(id);
      if (topItemCl == null) {
        break missingId;
      }
      // ItemSearchDeviceSingleChannelListBinding.bind casts topItemCl to RoundRectConstraintLayout
      // and searches its seven children inside that subtree only. Any NullPointerException or
      // ClassCastException it throws propagates from here.
      ItemSearchDeviceSingleChannelListBinding binding_topItemCl = ItemSearchDeviceSingleChannelListBinding.bind(topItemCl);

      return new ItemSearchDeviceMultiChannelListBinding((RoundRectConstraintLayout) rootView,
          multiChannelRv, binding_topItemCl);
    }
    // Reports only the two IDs checked in this class; missing children of the top item are
    // reported by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
