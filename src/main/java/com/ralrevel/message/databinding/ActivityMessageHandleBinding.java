/*
 * Wraps the activity_message_handle layout and exposes its required descendant views as typed,
 * final fields, plus one nested binding for an included empty-state layout. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up each child by ID in
 * a fixed order, then either builds the object through the private constructor or throws at the
 * first absent view. Once built, an instance holds no other state, and every field refers into the
 * single tree under getRoot.
 */
package com.ralrevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.message.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.core.ui.title.CommonTitle;

public final class ActivityMessageHandleBinding implements ViewBinding {
  /**
   * Not looked up by ID: bind stores the view it was given, cast to ConstraintLayout, and getRoot
   * returns that same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each ConstraintLayout field is a descendant found by its own ID, and it is distinct from
   * rootView although it has the same type.
   */
  @NonNull
  public final ConstraintLayout clHandle;

  @NonNull
  public final ConstraintLayout clProcessedRoot;

  @NonNull
  public final ConstraintLayout clUntreatedRoot;

  /**
   * findViewById is generic, so assigning its result to a CommonTitle variable in bind inserts a
   * cast. If the view under R.id.common_title is of another class, this throws ClassCastException
   * before the null check is reached.
   */
  @NonNull
  public final CommonTitle commonTitle;

  /**
   * An EditText, separate from the tvHandleOptions TextView below; each is resolved from its own
   * ID.
   */
  @NonNull
  public final EditText etHandleOptions;

  @NonNull
  public final ImageView ivDecrypt;

  /**
   * Typed as RoundImageView, so the view with R.id.iv_pic must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final ImageView ivPicPreview;

  /**
   * A binding object, not a View. bind finds the included view under R.id.layout_empty_id and
   * passes it to LayoutDetailEmptyBinding.bind, so that layout's inner views are reached through
   * this field.
   */
  @NonNull
  public final LayoutDetailEmptyBinding layoutEmptyId;

  @NonNull
  public final ScrollView svRoot;

  /**
   * Every field from here on is a TextView. bind checks each one only for null, and a single
   * missing one aborts the whole binding.
   */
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
   * Private, so instances come only from bind, after all lookups have succeeded. The arguments are
   * positional and many share the TextView type, so swapping two in bind's call would still
   * compile but would wire the wrong views.
   */
  private ActivityMessageHandleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHandle, @NonNull ConstraintLayout clProcessedRoot,
      @NonNull ConstraintLayout clUntreatedRoot, @NonNull CommonTitle commonTitle,
      @NonNull EditText etHandleOptions, @NonNull ImageView ivDecrypt,
      @NonNull RoundImageView ivPic, @NonNull ImageView ivPicPreview,
      @NonNull LayoutDetailEmptyBinding layoutEmptyId, @NonNull ScrollView svRoot,
      @NonNull TextView tvChannelName, @NonNull TextView tvChannelNameTip,
      @NonNull TextView tvConfirm, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNameTip, @NonNull TextView tvHandleMessage,
      @NonNull TextView tvHandleMessageTip, @NonNull TextView tvHandleName,
      @NonNull TextView tvHandleOptions, @NonNull TextView tvHandleOptionsNumTip,
      @NonNull TextView tvHandleTime, @NonNull TextView tvHandleTimeTip,
      @NonNull TextView tvHandleUser, @NonNull TextView tvHandleUserTip,
      @NonNull TextView tvIgnore, @NonNull TextView tvMisinformation,
      @NonNull TextView tvProcessed, @NonNull TextView tvProcessedName,
      @NonNull TextView tvProcessedState, @NonNull TextView tvTime, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.clHandle = clHandle;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new root stays detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityMessageHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root instead of parent, and bind
    // requires that root; a given parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_message_handle, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageHandleBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the view that was not found.
    int id;
    // Each null check breaks out of this labeled block to the shared error path below; only a pass
    // in which every lookup succeeds reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view, so the error reports
      // the earliest absent ID in this sequence even when later ones are also missing.
      id = R.id.cl_handle;
      ConstraintLayout clHandle = rootView.findViewById(id);
      if (clHandle == null) {
        break missingId;
      }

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
      View layoutEmptyId = rootView.findViewById(id);
      if (layoutEmptyId == null) {
        break missingId;
      }
      // The nested bind runs before svRoot is looked up, so anything it throws surfaces ahead of
      // the checks on the remaining views.
      LayoutDetailEmptyBinding binding_layoutEmptyId = LayoutDetailEmptyBinding.bind(layoutEmptyId);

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

      // Last check: reaching the return below means all thirty-one lookups found a view.
      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after every lookup, so a root
      // of another class throws ClassCastException only once all children have been found.
      return new ActivityMessageHandleBinding((ConstraintLayout) rootView, clHandle,
          clProcessedRoot, clUntreatedRoot, commonTitle, etHandleOptions, ivDecrypt, ivPic,
          ivPicPreview, binding_layoutEmptyId, svRoot, tvChannelName, tvChannelNameTip, tvConfirm,
          tvDeviceName, tvDeviceNameTip, tvHandleMessage, tvHandleMessageTip, tvHandleName,
          tvHandleOptions, tvHandleOptionsNumTip, tvHandleTime, tvHandleTimeTip, tvHandleUser,
          tvHandleUserTip, tvIgnore, tvMisinformation, tvProcessed, tvProcessedName,
          tvProcessedState, tvTime, tvTypeName);
    }
    // Turns the failing numeric ID into its resource name, so the message identifies the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended; callers see it from inflate as
    // well as from direct bind calls.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
