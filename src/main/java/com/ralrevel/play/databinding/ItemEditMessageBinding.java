/*
 * Wraps the item_edit_message layout and exposes eleven views found by id, plus the root, as typed
 * final fields. Both inflate overloads build the view tree and pass it to bind. A caller can also
 * hand an existing root straight to bind. bind looks up each required view in a fixed order and
 * builds an instance only when every lookup succeeds, so code holding a binding can use any field
 * without null checks.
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

public final class ItemEditMessageBinding implements ViewBinding {
    /**
     * Same object as clContainer, because bind casts the one root view into both fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkView;

    /**
     * Not looked up by id: bind assigns the root itself here, so changes made through this field
     * affect the whole item.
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
     * Private, so bind is the only way to build an instance, and it passes only non-null views;
     * every field of a built binding is therefore non-null.
     */
    private ItemEditMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkView,
            @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flVisualTalkInfo,
            @NonNull TextView itemMessageMsgLevel, @NonNull ImageView ivDecrypt, @NonNull ImageView ivMessageType,
            @NonNull RoundImageView ivMsgPic, @NonNull TextView tvAlarmCreateTime, @NonNull TextView tvAlarmTypeName,
            @NonNull TextView tvVisualTalkMsgStatus, @NonNull TextView tvVisualTalkMsgTime,
            @NonNull View viewReadStatus) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.clContainer = clContainer;
        this.flVisualTalkInfo = flVisualTalkInfo;
        this.itemMessageMsgLevel = itemMessageMsgLevel;
        this.ivDecrypt = ivDecrypt;
        this.ivMessageType = ivMessageType;
        this.ivMsgPic = ivMsgPic;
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

    @NonNull
    public static ItemEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach, so the root's layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false, so the inflater uses parent only to create layout params and
        // returns the item root rather than the parent; bind needs that root. Attaching, when
        // asked, is done by addView below.
        View root = inflater.inflate(R.layout.item_edit_message, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are absent the error names the
            // earliest one, for example check_view before iv_decrypt.
            id = R.id.check_view;
            ImageView checkView = rootView.findViewById(id);
            if (checkView == null) {
                break missingId;
            }

            // This is a cast, not a lookup. A root that is not a ConstraintLayout throws
            // ClassCastException here, but only after check_view was found.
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

            // Reached only when all eleven lookups returned non-null views.
            return new ItemEditMessageBinding((ConstraintLayout) rootView, checkView, clContainer, flVisualTalkInfo,
                    itemMessageMsgLevel, ivDecrypt, ivMessageType, ivMsgPic, tvAlarmCreateTime, tvAlarmTypeName,
                    tvVisualTalkMsgStatus, tvVisualTalkMsgTime, viewReadStatus);
        }
        // id still holds the id of the lookup that failed, and it is turned into its full resource
        // name for the message. An id unknown to these resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
