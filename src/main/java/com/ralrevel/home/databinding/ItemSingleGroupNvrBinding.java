/*
 * Binds the item_single_group_nvr layout, whose LinearLayout root holds two text views, an image
 * view and a RecyclerView named channelRv. Inflating goes through bind, which requires all four
 * children by id and packs them into the binding. getRoot exposes the root.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class ItemSingleGroupNvrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView channelFoldTv;

  /**
   * Only the view is bound, with no adapter or layout manager set here, so channelRv shows nothing
   * until the holder of the binding supplies them.
   */
  @NonNull
  public final RecyclerView channelRv;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final AppCompatImageView groupOperationMore;

  private ItemSingleGroupNvrBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView channelFoldTv, @NonNull RecyclerView channelRv,
      @NonNull AppCompatTextView deviceNameTv, @NonNull AppCompatImageView groupOperationMore) {
    this.rootView = rootView;
    this.channelFoldTv = channelFoldTv;
    this.channelRv = channelRv;
    this.deviceNameTv = deviceNameTv;
    this.groupOperationMore = groupOperationMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleGroupNvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleGroupNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with the parent's layout params. The addView below
    // attaches it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_group_nvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleGroupNvrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups decides the reported id: a root with neither channel_rv nor
      // device_name_tv fails on channel_rv, the earlier check.
      id = R.id.channel_fold_tv;
      AppCompatTextView channelFoldTv = rootView.findViewById(id);
      if (channelFoldTv == null) {
        break missingId;
      }

      id = R.id.channel_rv;
      RecyclerView channelRv = rootView.findViewById(id);
      if (channelRv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      AppCompatTextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.group_operation_more;
      AppCompatImageView groupOperationMore = rootView.findViewById(id);
      if (groupOperationMore == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemSingleGroupNvrBinding((LinearLayout) rootView, channelFoldTv, channelRv,
          deviceNameTv, groupOperationMore);
    }
    // getResourceName gives the full package:type/entry name of the id that was not found, and
    // that name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
