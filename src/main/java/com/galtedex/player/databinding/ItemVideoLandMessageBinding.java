/*
 * Binds the item_video_land_message layout, a ConstraintLayout row for one message. It holds a
 * check mark, level label, decrypt and expand icons, a rounded picture, a Lottie loading
 * animation, creation-time and type-name texts and a read-status marker. inflate builds the tree,
 * and bind checks nine children by id in a fixed order, reusing the root as clContainer. The first
 * child not found ends binding with an exception naming its resource, so a returned binding holds
 * every view.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;

public final class ItemVideoLandMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkView;

  /**
   * This is not a child: bind assigns the root itself, so it and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView itemMessageMsgLevel;

  @NonNull
  public final ImageView ivDecrypt;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvAlarmCreateTime;

  @NonNull
  public final TextView tvAlarmTypeName;

  /**
   * Typed as plain View, so any view class may carry view_read_status without a cast failure.
   */
  @NonNull
  public final View viewReadStatus;

  private ItemVideoLandMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkView, @NonNull ConstraintLayout clContainer,
      @NonNull TextView itemMessageMsgLevel, @NonNull ImageView ivDecrypt,
      @NonNull ImageView ivExpand, @NonNull RoundImageView ivPic,
      @NonNull LottieAnimationView lavLoading, @NonNull TextView tvAlarmCreateTime,
      @NonNull TextView tvAlarmTypeName, @NonNull View viewReadStatus) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.clContainer = clContainer;
    this.itemMessageMsgLevel = itemMessageMsgLevel;
    this.ivDecrypt = ivDecrypt;
    this.ivExpand = ivExpand;
    this.ivPic = ivPic;
    this.lavLoading = lavLoading;
    this.tvAlarmCreateTime = tvAlarmCreateTime;
    this.tvAlarmTypeName = tvAlarmTypeName;
    this.viewReadStatus = viewReadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoLandMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the inflater itself is told never
   * to attach.
   */
  @NonNull
  public static ItemVideoLandMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_land_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLandMessageBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.check_view;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      // This cast sits between lookups without changing id. A root of another type throws
      // ClassCastException here, after only check_view has been searched.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.item_message_msg_level;
      TextView itemMessageMsgLevel = rootView.findViewById(id);
      if (itemMessageMsgLevel == null) {
        break missingId;
      }

      id = R.id.iv_decrypt;
      ImageView ivDecrypt = rootView.findViewById(id);
      if (ivDecrypt == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      // Declared as LottieAnimationView, so the view under lav_loading must be of that class, or
      // the implicit cast from findViewById throws.
      LottieAnimationView lavLoading = rootView.findViewById(id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.tv_alarm_create_time;
      TextView tvAlarmCreateTime = rootView.findViewById(id);
      if (tvAlarmCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_alarm_type_name;
      TextView tvAlarmTypeName = rootView.findViewById(id);
      if (tvAlarmTypeName == null) {
        break missingId;
      }

      id = R.id.view_read_status;
      View viewReadStatus = rootView.findViewById(id);
      if (viewReadStatus == null) {
        break missingId;
      }

      return new ItemVideoLandMessageBinding((ConstraintLayout) rootView, checkView, clContainer,
          itemMessageMsgLevel, ivDecrypt, ivExpand, ivPic, lavLoading, tvAlarmCreateTime,
          tvAlarmTypeName, viewReadStatus);
    }
    // Example: with lav_loading absent, the break leaves id at R.id.lav_loading, so the message
    // names that resource. Later ids such as tv_alarm_create_time are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
