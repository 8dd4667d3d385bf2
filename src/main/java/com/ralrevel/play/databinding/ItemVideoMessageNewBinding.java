/*
 * Gives typed, final references to the views of the item_video_message_new layout so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by id in a fixed order, then either builds an instance
 * holding all of them or throws, naming the first id it could not find. The root ConstraintLayout
 * is held twice: as the private rootView returned by getRoot, and as the public clContainer. Every
 * field is set once in the private constructor, and within this class only bind calls that
 * constructor.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.core.ui.widget.RecordPlayingAnimationView;

public final class ItemVideoMessageNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root. bind fills it by casting rather than by an id search, so it can never
   * be the view reported as missing.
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
  public final ImageView ivMessageType;

  @NonNull
  public final RoundImageView ivMsgPic;

  @NonNull
  public final RecordPlayingAnimationView lavLoading;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineHeader;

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
   * Only assigns values. bind has already checked every argument for null, so no field is null
   * once an instance exists.
   */
  private ItemVideoMessageNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flVisualTalkInfo,
      @NonNull TextView itemMessageMsgLevel, @NonNull ImageView ivDecrypt,
      @NonNull ImageView ivMessageType, @NonNull RoundImageView ivMsgPic,
      @NonNull RecordPlayingAnimationView lavLoading, @NonNull View lineBottom,
      @NonNull View lineHeader, @NonNull TextView tvAlarmCreateTime,
      @NonNull TextView tvAlarmTypeName, @NonNull TextView tvVisualTalkMsgStatus,
      @NonNull TextView tvVisualTalkMsgTime, @NonNull View viewReadStatus) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flVisualTalkInfo = flVisualTalkInfo;
    this.itemMessageMsgLevel = itemMessageMsgLevel;
    this.ivDecrypt = ivDecrypt;
    this.ivMessageType = ivMessageType;
    this.ivMsgPic = ivMsgPic;
    this.lavLoading = lavLoading;
    this.lineBottom = lineBottom;
    this.lineHeader = lineHeader;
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
   * Inflates with no parent, so the root's layout attributes are not resolved against a container.
   * Use the three-argument form when the view will go into a known parent.
   */
  @NonNull
  public static ItemVideoMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater but attaching is always left off there. This lets layout
   * params be built for that parent while the actual add happens below.
   */
  @NonNull
  public static ItemVideoMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_message_new, parent, false);
    // attachToParent true needs a non-null parent, because the add goes through parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and only the first one that fails is reported. For example, if
   * both iv_decrypt and line_bottom are absent, the message names iv_decrypt, because the break
   * happens before line_bottom is searched.
   */
  @NonNull
  public static ItemVideoMessageNewBinding bind(@NonNull View rootView) {
    // Always holds the id most recently searched, so after a break it identifies the missing view
    // for the message below.
    int id;
    missingId: {
      // No id check applies to the root. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException instead of the NullPointerException at the end.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.fl_visual_talk_info;
      FrameLayout flVisualTalkInfo = rootView.findViewById(id);
      if (flVisualTalkInfo == null) {
        break missingId;
      }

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

      id = R.id.iv_message_type;
      ImageView ivMessageType = rootView.findViewById(id);
      if (ivMessageType == null) {
        break missingId;
      }

      id = R.id.iv_msg_pic;
      RoundImageView ivMsgPic = rootView.findViewById(id);
      if (ivMsgPic == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      RecordPlayingAnimationView lavLoading = rootView.findViewById(id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_header;
      View lineHeader = rootView.findViewById(id);
      if (lineHeader == null) {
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

      id = R.id.tv_visual_talk_msg_status;
      TextView tvVisualTalkMsgStatus = rootView.findViewById(id);
      if (tvVisualTalkMsgStatus == null) {
        break missingId;
      }

      id = R.id.tv_visual_talk_msg_time;
      TextView tvVisualTalkMsgTime = rootView.findViewById(id);
      if (tvVisualTalkMsgTime == null) {
        break missingId;
      }

      id = R.id.view_read_status;
      View viewReadStatus = rootView.findViewById(id);
      if (viewReadStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen id lookups returned a view. The root is cast a second time
      // to fill rootView, the same object already held in clContainer.
      return new ItemVideoMessageNewBinding((ConstraintLayout) rootView, clContainer,
          flVisualTalkInfo, itemMessageMsgLevel, ivDecrypt, ivMessageType, ivMsgPic, lavLoading,
          lineBottom, lineHeader, tvAlarmCreateTime, tvAlarmTypeName, tvVisualTalkMsgStatus,
          tvVisualTalkMsgTime, viewReadStatus);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // The failure is still reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
