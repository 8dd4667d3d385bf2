/*
 * Binds the activity_msg_handle layout to typed fields: the root plus 32 child views, one of which
 * is held as a nested LayoutYlEmptyBinding. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up each child by ID in alphabetical order of the ID names and stops at
 * the first absent one, throwing NullPointerException with that ID's resource name. When all
 * lookups succeed, bind passes every result to the private constructor, so a returned binding
 * holds only non-null references that callers read straight from the public final fields.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.player.R;

public final class ActivityMsgHandleBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to LinearLayout there, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each typed field is filled from findViewById, whose generic result is cast to the field's
   * class at the assignment in bind. A view with this ID but a different class therefore fails
   * there with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final ConstraintLayout clProcessedRoot;

  /**
   * This and clProcessedRoot are both required, so the layout must contain both containers at
   * once; bind fails if either is absent.
   */
  @NonNull
  public final ConstraintLayout clUntreatedRoot;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * Typed as EditText, unlike the TextView fields around it, so callers can read or set editable
   * text through it.
   */
  @NonNull
  public final EditText etHandleOptions;

  @NonNull
  public final ImageView ivDecrypt;

  /**
   * Looked up as the core UI RoundImageView class, not a plain ImageView, so the layout must
   * declare that class or a subclass of it under iv_pic.
   */
  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final ImageView ivPicPreview;

  /**
   * Holds a binding, not a view: bind finds the view under layout_empty_id, passes it to
   * LayoutYlEmptyBinding.bind and stores the result here.
   */
  @NonNull
  public final LayoutYlEmptyBinding layoutEmptyId;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelNameTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameTip;

  @NonNull
  public final TextView tvHandleMessage;

  @NonNull
  public final TextView tvHandleMessageTip;

  @NonNull
  public final TextView tvHandleName;

  @NonNull
  public final TextView tvHandleOptions;

  @NonNull
  public final TextView tvHandleOptionsNumTip;

  @NonNull
  public final TextView tvHandleTime;

  @NonNull
  public final TextView tvHandleTimeTip;

  @NonNull
  public final TextView tvHandleUser;

  @NonNull
  public final TextView tvHandleUserTip;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvMisinformation;

  @NonNull
  public final TextView tvProcessed;

  @NonNull
  public final TextView tvProcessedName;

  @NonNull
  public final TextView tvProcessedState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Typed as plain View, so any view class under view_middle satisfies the lookup; the same holds
   * for viewTop.
   */
  @NonNull
  public final View viewMiddle;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to create an instance, and every argument comes from a lookup
   * that has already passed its null check.
   */
  private ActivityMsgHandleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProcessedRoot, @NonNull ConstraintLayout clUntreatedRoot,
      @NonNull CommonTitle commonTitle, @NonNull EditText etHandleOptions,
      @NonNull ImageView ivDecrypt, @NonNull RoundImageView ivPic,
      @NonNull ImageView ivPicPreview, @NonNull LayoutYlEmptyBinding layoutEmptyId,
      @NonNull ScrollView svRoot, @NonNull TextView tvChannelName,
      @NonNull TextView tvChannelNameTip, @NonNull TextView tvConfirm,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNameTip,
      @NonNull TextView tvHandleMessage, @NonNull TextView tvHandleMessageTip,
      @NonNull TextView tvHandleName, @NonNull TextView tvHandleOptions,
      @NonNull TextView tvHandleOptionsNumTip, @NonNull TextView tvHandleTime,
      @NonNull TextView tvHandleTimeTip, @NonNull TextView tvHandleUser,
      @NonNull TextView tvHandleUserTip, @NonNull TextView tvIgnore,
      @NonNull TextView tvMisinformation, @NonNull TextView tvProcessed,
      @NonNull TextView tvProcessedName, @NonNull TextView tvProcessedState,
      @NonNull TextView tvTime, @NonNull TextView tvTypeName, @NonNull View viewMiddle,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.clProcessedRoot = clProcessedRoot;
    this.clUntreatedRoot = clUntreatedRoot;
    this.commonTitle = commonTitle;
    this.etHandleOptions = etHandleOptions;
    this.ivDecrypt = ivDecrypt;
    this.ivPic = ivPic;
    this.ivPicPreview = ivPicPreview;
    this.layoutEmptyId = layoutEmptyId;
    this.svRoot = svRoot;
    this.tvChannelName = tvChannelName;
    this.tvChannelNameTip = tvChannelNameTip;
    this.tvConfirm = tvConfirm;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameTip = tvDeviceNameTip;
    this.tvHandleMessage = tvHandleMessage;
    this.tvHandleMessageTip = tvHandleMessageTip;
    this.tvHandleName = tvHandleName;
    this.tvHandleOptions = tvHandleOptions;
    this.tvHandleOptionsNumTip = tvHandleOptionsNumTip;
    this.tvHandleTime = tvHandleTime;
    this.tvHandleTimeTip = tvHandleTimeTip;
    this.tvHandleUser = tvHandleUser;
    this.tvHandleUserTip = tvHandleUserTip;
    this.tvIgnore = tvIgnore;
    this.tvMisinformation = tvMisinformation;
    this.tvProcessed = tvProcessed;
    this.tvProcessedName = tvProcessedName;
    this.tvProcessedState = tvProcessedState;
    this.tvTime = tvTime;
    this.tvTypeName = tvTypeName;
    this.viewMiddle = viewMiddle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the returned root detached for the
   * caller to place.
   */
  public static ActivityMsgHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMsgHandleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root even when a parent is given.
    // The parent only supplies layout params, and addView below attaches the root only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_msg_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  public static ActivityMsgHandleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed null check breaks out of this block to the throw below. Because id is reassigned
    // just before every lookup, it then holds the ID of the first view not found. Example: if
    // tv_confirm is absent, the lookups through tv_channel_name_tip succeed, id is R.id.tv_confirm
    // at the break, and none of the later IDs are tried.
    missingId: {
      id = R.id.cl_processed_root;
      ConstraintLayout clProcessedRoot = rootView.findViewById(id);
      if (clProcessedRoot == null) {
        break missingId;
      }

      id = R.id.cl_untreated_root;
      ConstraintLayout clUntreatedRoot = rootView.findViewById(id);
      if (clUntreatedRoot == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.et_handle_options;
      EditText etHandleOptions = rootView.findViewById(id);
      if (etHandleOptions == null) {
        break missingId;
      }

      id = R.id.iv_decrypt;
      ImageView ivDecrypt = rootView.findViewById(id);
      if (ivDecrypt == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_pic_preview;
      ImageView ivPicPreview = rootView.findViewById(id);
      if (ivPicPreview == null) {
        break missingId;
      }

      id = R.id.layout_empty_id;
      // The included layout is first found as a plain View, so a missing layout_empty_id is
      // reported under that ID like any other view.
      View layoutEmptyId = rootView.findViewById(id);
      if (layoutEmptyId == null) {
        break missingId;
      }
      // The nested bind runs right away, before sv_root is looked up, so anything it throws
      // surfaces ahead of any later missing ID here.
      LayoutYlEmptyBinding binding_layoutEmptyId = LayoutYlEmptyBinding.bind(layoutEmptyId);

      id = R.id.sv_root;
      ScrollView svRoot = rootView.findViewById(id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_name_tip;
      TextView tvChannelNameTip = rootView.findViewById(id);
      if (tvChannelNameTip == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name_tip;
      TextView tvDeviceNameTip = rootView.findViewById(id);
      if (tvDeviceNameTip == null) {
        break missingId;
      }

      id = R.id.tv_handle_message;
      TextView tvHandleMessage = rootView.findViewById(id);
      if (tvHandleMessage == null) {
        break missingId;
      }

      id = R.id.tv_handle_message_tip;
      TextView tvHandleMessageTip = rootView.findViewById(id);
      if (tvHandleMessageTip == null) {
        break missingId;
      }

      id = R.id.tv_handle_name;
      TextView tvHandleName = rootView.findViewById(id);
      if (tvHandleName == null) {
        break missingId;
      }

      id = R.id.tv_handle_options;
      TextView tvHandleOptions = rootView.findViewById(id);
      if (tvHandleOptions == null) {
        break missingId;
      }

      id = R.id.tv_handle_options_num_tip;
      TextView tvHandleOptionsNumTip = rootView.findViewById(id);
      if (tvHandleOptionsNumTip == null) {
        break missingId;
      }

      id = R.id.tv_handle_time;
      TextView tvHandleTime = rootView.findViewById(id);
      if (tvHandleTime == null) {
        break missingId;
      }

      id = R.id.tv_handle_time_tip;
      TextView tvHandleTimeTip = rootView.findViewById(id);
      if (tvHandleTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_handle_user;
      TextView tvHandleUser = rootView.findViewById(id);
      if (tvHandleUser == null) {
        break missingId;
      }

      id = R.id.tv_handle_user_tip;
      TextView tvHandleUserTip = rootView.findViewById(id);
      if (tvHandleUserTip == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_misinformation;
      TextView tvMisinformation = rootView.findViewById(id);
      if (tvMisinformation == null) {
        break missingId;
      }

      id = R.id.tv_processed;
      TextView tvProcessed = rootView.findViewById(id);
      if (tvProcessed == null) {
        break missingId;
      }

      id = R.id.tv_processed_name;
      TextView tvProcessedName = rootView.findViewById(id);
      if (tvProcessedName == null) {
        break missingId;
      }

      id = R.id.tv_processed_state;
      TextView tvProcessedState = rootView.findViewById(id);
      if (tvProcessedState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.view_middle;
      View viewMiddle = rootView.findViewById(id);
      if (viewMiddle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup has passed. The cast of rootView is the last check and
      // throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMsgHandleBinding((LinearLayout) rootView, clProcessedRoot,
          clUntreatedRoot, commonTitle, etHandleOptions, ivDecrypt, ivPic, ivPicPreview,
          binding_layoutEmptyId, svRoot, tvChannelName, tvChannelNameTip, tvConfirm, tvDeviceName,
          tvDeviceNameTip, tvHandleMessage, tvHandleMessageTip, tvHandleName, tvHandleOptions,
          tvHandleOptionsNumTip, tvHandleTime, tvHandleTimeTip, tvHandleUser, tvHandleUserTip,
          tvIgnore, tvMisinformation, tvProcessed, tvProcessedName, tvProcessedState, tvTime,
          tvTypeName, viewMiddle, viewTop);
    }
    // getResourceName maps the int ID to a name of the form package:type/entry, so a missing
    // tv_confirm produces a message ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
