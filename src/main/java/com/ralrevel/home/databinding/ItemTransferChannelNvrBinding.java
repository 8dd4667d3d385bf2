/*
 * Gives typed access to the item_transfer_channel_nvr layout: a ConstraintLayout root with the
 * text view channelNameTv and the image view channelSelectIv. Work runs through inflate, then
 * bind, and bind accepts a root only when both children are found by id.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class ItemTransferChannelNvrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView channelNameTv;

  @NonNull
  public final AppCompatImageView channelSelectIv;

  private ItemTransferChannelNvrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView channelNameTv, @NonNull AppCompatImageView channelSelectIv) {
    this.rootView = rootView;
    this.channelNameTv = channelNameTv;
    this.channelSelectIv = channelSelectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferChannelNvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferChannelNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, and the parent is used only for layout params. The optional
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_transfer_channel_nvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferChannelNvrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // channel_name_tv is checked first, so a root missing both children reports it rather than
      // channel_select_iv.
      id = R.id.channel_name_tv;
      AppCompatTextView channelNameTv = rootView.findViewById(id);
      if (channelNameTv == null) {
        break missingId;
      }

      id = R.id.channel_select_iv;
      AppCompatImageView channelSelectIv = rootView.findViewById(id);
      if (channelSelectIv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout for the cast
      // to pass.
      return new ItemTransferChannelNvrBinding((ConstraintLayout) rootView, channelNameTv,
          channelSelectIv);
    }
    // id still holds the failed lookup here, since nothing assigns it after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
