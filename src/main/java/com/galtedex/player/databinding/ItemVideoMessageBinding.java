/*
 * Wraps the item_video_message layout so callers reach its views through final fields instead of
 * doing their own lookups. Both inflate overloads inflate the layout and hand the result to bind,
 * and a caller holding an already inflated view can call bind directly. bind looks up each
 * required id beneath the root in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the first id it failed to find. After construction the
 * binding keeps the same view objects and never searches again.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;

public final class ItemVideoMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and as clContainer, so the two
   * always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkView;

  /**
   * Taken from the root itself rather than found by id, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flVisualTalkInfo;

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
  public final LinearLayout llAlarmTypeName;

  @NonNull
  public final TextView tvAlarmCreateTime;

  @NonNull
  public final TextView tvAlarmTypeName;

  @NonNull
  public final TextView tvVisualTalkMsgStatus;

  @NonNull
  public final TextView tvVisualTalkMsgTime;

  @NonNull
  public final View viewReadStatus;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every field.
   */
  private ItemVideoMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flVisualTalkInfo,
      @NonNull TextView itemMessageMsgLevel, @NonNull ImageView ivDecrypt,
      @NonNull ImageView ivExpand, @NonNull RoundImageView ivPic,
      @NonNull LottieAnimationView lavLoading, @NonNull LinearLayout llAlarmTypeName,
      @NonNull TextView tvAlarmCreateTime, @NonNull TextView tvAlarmTypeName,
      @NonNull TextView tvVisualTalkMsgStatus, @NonNull TextView tvVisualTalkMsgTime,
      @NonNull View viewReadStatus) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.clContainer = clContainer;
    this.flVisualTalkInfo = flVisualTalkInfo;
    this.itemMessageMsgLevel = itemMessageMsgLevel;
    this.ivDecrypt = ivDecrypt;
    this.ivExpand = ivExpand;
    this.ivPic = ivPic;
    this.lavLoading = lavLoading;
    this.llAlarmTypeName = llAlarmTypeName;
    this.tvAlarmCreateTime = tvAlarmCreateTime;
    this.tvAlarmTypeName = tvAlarmTypeName;
    this.tvVisualTalkMsgStatus = tvVisualTalkMsgStatus;
    this.tvVisualTalkMsgTime = tvVisualTalkMsgTime;
    this.viewReadStatus = viewReadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is left detached and the root element's layout attributes
   * are not resolved against any container.
   */
  @NonNull
  public static ItemVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false lets the inflater build layout parameters
   * for that parent while still returning the layout's own root, which is what bind must receive;
   * inflating with attach set to true would return the parent instead.
   */
  @NonNull
  public static ItemVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_message, parent, false);
    // A true attachToParent requires a non-null parent, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and each found view must match its field's type, or a cast
   * throws ClassCastException before any binding exists.
   */
  @NonNull
  public static ItemVideoMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, with iv_pic absent, the five earlier lookups succeed and the search stops at
    // iv_pic, so the message names iv_pic even if later views are missing too.
    missingId: {
      id = R.id.check_view;
      ImageView checkView = (ImageView) rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the previous id, which was already found.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.fl_visual_talk_info;
      FrameLayout flVisualTalkInfo = (FrameLayout) rootView.findViewById(id);
      if (flVisualTalkInfo == null) {
        break missingId;
      }

      id = R.id.item_message_msg_level;
      TextView itemMessageMsgLevel = (TextView) rootView.findViewById(id);
      if (itemMessageMsgLevel == null) {
        break missingId;
      }

      id = R.id.iv_decrypt;
      ImageView ivDecrypt = (ImageView) rootView.findViewById(id);
      if (ivDecrypt == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = (ImageView) rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundImageView ivPic = (RoundImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = (LottieAnimationView) rootView.findViewById(id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.ll_alarm_type_name;
      LinearLayout llAlarmTypeName = (LinearLayout) rootView.findViewById(id);
      if (llAlarmTypeName == null) {
        break missingId;
      }

      id = R.id.tv_alarm_create_time;
      TextView tvAlarmCreateTime = (TextView) rootView.findViewById(id);
      if (tvAlarmCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_alarm_type_name;
      TextView tvAlarmTypeName = (TextView) rootView.findViewById(id);
      if (tvAlarmTypeName == null) {
        break missingId;
      }

      id = R.id.tv_visual_talk_msg_status;
      TextView tvVisualTalkMsgStatus = (TextView) rootView.findViewById(id);
      if (tvVisualTalkMsgStatus == null) {
        break missingId;
      }

      id = R.id.tv_visual_talk_msg_time;
      TextView tvVisualTalkMsgTime = (TextView) rootView.findViewById(id);
      if (tvVisualTalkMsgTime == null) {
        break missingId;
      }

      id = R.id.view_read_status;
      // Typed as a plain View, so whatever view carries this id is accepted without a cast.
      View viewReadStatus = rootView.findViewById(id);
      if (viewReadStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups above found their views.
      return new ItemVideoMessageBinding((ConstraintLayout) rootView, checkView, clContainer,
          flVisualTalkInfo, itemMessageMsgLevel, ivDecrypt, ivExpand, ivPic, lavLoading,
          llAlarmTypeName, tvAlarmCreateTime, tvAlarmTypeName, tvVisualTalkMsgStatus,
          tvVisualTalkMsgTime, viewReadStatus);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the exception
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
