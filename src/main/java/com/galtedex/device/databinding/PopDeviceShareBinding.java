/*
 * Binds the views of layout pop_device_share to final typed fields so callers can reach them
 * without their own id lookups. Either inflate overload inflates the layout and passes its root to
 * bind, which finds each required child by id and hands them all to the private constructor. bind
 * can also be called directly on a root that was inflated elsewhere. The fields are set once and
 * never change. A missing child, or a root that is not a ConstraintLayout, stops construction with
 * an exception, so any binding that is returned has every field filled.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * This class contains a bunch of view declared in your layout file.
 */
public final class PopDeviceShareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind fills this field by casting rootView itself, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivForget;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final TextView shareAccept;

  @NonNull
  public final TextView shareRefuse;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvSeril;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvTitle;

  private PopDeviceShareBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView ivForget, @NonNull ConstraintLayout layoutDevice,
      @NonNull TextView shareAccept, @NonNull TextView shareRefuse, @NonNull TextView tvChannel,
      @NonNull TextView tvSeril, @NonNull TextView tvShareTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivForget = ivForget;
    this.layoutDevice = layoutDevice;
    this.shareAccept = shareAccept;
    this.shareRefuse = shareRefuse;
    this.tvChannel = tvChannel;
    this.tvSeril = tvSeril;
    this.tvShareTitle = tvShareTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false here, so the inflater can build layout
    // params from the parent without adding the view. Any attach is done by the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeviceShareBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before a missing child could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each step stores its id before the lookup, so a break leaves id naming the view that
      // failed. findViewById searches the root and all of its descendants.
      id = R.id.iv_forget;
      ImageView ivForget = rootView.findViewById(id);
      if (ivForget == null) {
        break missingId;
      }

      id = R.id.layout_device;
      ConstraintLayout layoutDevice = rootView.findViewById(id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.share_accept;
      TextView shareAccept = rootView.findViewById(id);
      if (shareAccept == null) {
        break missingId;
      }

      id = R.id.share_refuse;
      TextView shareRefuse = rootView.findViewById(id);
      if (shareRefuse == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_seril;
      TextView tvSeril = rootView.findViewById(id);
      if (tvSeril == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. rootView is passed twice, once as the
      // root and once as container.
      return new PopDeviceShareBinding((ConstraintLayout) rootView, container, ivForget,
          layoutDevice, shareAccept, shareRefuse, tvChannel, tvSeril, tvShareTitle, tvTitle);
    }
    // getResourceName expands the id to its full package:type/entry form. For example, a missing
    // tv_seril gives a message ending in id/tv_seril. Because the lookups run in order, only the
    // first absent view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
