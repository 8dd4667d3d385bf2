/*
 * Binds the list_video_simple_mode layout, whose RelativeLayout root holds an ImageView, a
 * FrameLayout container and a title text. inflate creates the hierarchy and bind resolves the
 * three children by id. bind also accepts an already inflated root, which must be a RelativeLayout
 * for the cast in its final return.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * None of the public fields is the root; rootView is reachable only through getRoot.
 */
public final class ListVideoSimpleModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listItemBtn;

  @NonNull
  public final FrameLayout listItemContainer;

  @NonNull
  public final TextView tvTitle;

  private ListVideoSimpleModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView listItemBtn, @NonNull FrameLayout listItemContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.listItemBtn = listItemBtn;
    this.listItemContainer = listItemContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVideoSimpleModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVideoSimpleModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_video_simple_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVideoSimpleModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks is list_item_btn, list_item_container, tv_title; the first null skips the
    // rest.
    missingId: {
      id = R.id.list_item_btn;
      ImageView listItemBtn = rootView.findViewById(id);
      if (listItemBtn == null) {
        break missingId;
      }

      id = R.id.list_item_container;
      FrameLayout listItemContainer = rootView.findViewById(id);
      if (listItemContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after every lookup has succeeded; a root of
      // another type then throws ClassCastException instead of the missing-id error.
      return new ListVideoSimpleModeBinding((RelativeLayout) rootView, listItemBtn,
          listItemContainer, tvTitle);
    }
    // Example: a missing list_item_container stops the block at the second check, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
