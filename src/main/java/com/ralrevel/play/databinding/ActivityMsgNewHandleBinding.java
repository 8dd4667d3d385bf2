/*
 * Binds the activity_msg_new_handle layout, rooted at a LinearLayout, to thirty-two typed public
 * fields: containers, an edit text, images, many text views and two plain views. bind finds each
 * child by ID in a fixed order and stops at the first missing one, throwing with that ID's
 * resource name; only when every lookup succeeds does it call the private constructor. The child
 * with ID layout_empty_id is not stored as a raw view but passed to LayoutYlEmptyBinding.bind, and
 * that result becomes a field. The inflate overloads only create the tree and delegate to bind.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.core.ui.title.CommonTitle;

public final class ActivityMsgNewHandleBinding implements ViewBinding {
    /**
     * The cast to LinearLayout happens only after all thirty-two lookups succeed, so a missing
     * child is reported before a wrong root type, which throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * clProcessedRoot and clUntreatedRoot are separate required containers; both must be present
     * in the tree for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout clProcessedRoot;

    @NonNull
    public final ConstraintLayout clUntreatedRoot;

    @NonNull
    public final CommonTitle commonTitle;

    /**
     * An EditText, unlike tvHandleOptions below, which is a TextView; the two are looked up under
     * different IDs and both are required.
     */
    @NonNull
    public final EditText etHandleOptions;

    @NonNull
    public final ImageView ivDecrypt;

    /**
     * Declared as RoundImageView while ivPicPreview is a plain ImageView; a view under iv_pic of
     * any other class fails with ClassCastException at its assignment in bind, not with the
     * missing-ID exception.
     */
    @NonNull
    public final RoundImageView ivPic;

    @NonNull
    public final ImageView ivPicPreview;

    /**
     * Holds the result of LayoutYlEmptyBinding.bind applied to the view with ID layout_empty_id,
     * not that view itself.
     */
    @NonNull
    public final LayoutYlEmptyBinding layoutEmptyId;

    @NonNull
    public final ScrollView svRoot;

    /**
     * Each text field here and its Tip partner are separate required views; removing either ID
     * from the layout makes bind throw at that view's position in the lookup order.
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
     * Typed only as View, so any widget class under view_middle or view_top passes the lookup
     * without a cast failure.
     */
    @NonNull
    public final View viewMiddle;

    @NonNull
    public final View viewTop;

    /**
     * Parameter order must match the call at the end of bind position by position; most parameters
     * share the TextView type, so swapping two of them would still compile and leave fields
     * pointing at the wrong views.
     */
    private ActivityMsgNewHandleBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clProcessedRoot,
            @NonNull ConstraintLayout clUntreatedRoot, @NonNull CommonTitle commonTitle,
            @NonNull EditText etHandleOptions, @NonNull ImageView ivDecrypt,
            @NonNull RoundImageView ivPic, @NonNull ImageView ivPicPreview,
            @NonNull LayoutYlEmptyBinding layoutEmptyId, @NonNull ScrollView svRoot,
            @NonNull TextView tvChannelName, @NonNull TextView tvChannelNameTip,
            @NonNull TextView tvConfirm, @NonNull TextView tvDeviceName,
            @NonNull TextView tvDeviceNameTip, @NonNull TextView tvHandleMessage,
            @NonNull TextView tvHandleMessageTip, @NonNull TextView tvHandleName,
            @NonNull TextView tvHandleOptions, @NonNull TextView tvHandleOptionsNumTip,
            @NonNull TextView tvHandleTime, @NonNull TextView tvHandleTimeTip,
            @NonNull TextView tvHandleUser, @NonNull TextView tvHandleUserTip,
            @NonNull TextView tvIgnore, @NonNull TextView tvMisinformation,
            @NonNull TextView tvProcessed, @NonNull TextView tvProcessedName,
            @NonNull TextView tvProcessedState, @NonNull TextView tvTime,
            @NonNull TextView tvTypeName, @NonNull View viewMiddle, @NonNull View viewTop) {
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

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMsgNewHandleBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false attach: the root gets no parent-based layout params and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgNewHandleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root; attachToRoot
        // stays false and the view is added by hand. With attachToParent true, parent must not be
        // null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_msg_new_handle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgNewHandleBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was missing.
        int id;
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
            // Found as a plain View because it stands for an included layout; only the nested
            // binding built from it is kept.
            View layoutEmptyId = rootView.findViewById(id);
            if (layoutEmptyId == null) {
                break missingId;
            }
            // Runs as soon as the include is found, before sv_root and the later views are
            // checked; if one of those is missing, this nested binding is built and then dropped
            // when the exception is thrown.
            LayoutYlEmptyBinding binding_layoutEmptyId = LayoutYlEmptyBinding.bind(layoutEmptyId);

            id = R.id.sv_root;
            // The scroll container is checked after the include, so a layout lacking both reports
            // layout_empty_id, the earlier one.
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

            // The last two lookups; a missing view_middle stops bind before view_top is tried.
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

            // Reached only when all thirty-two lookups returned non-null; arguments follow the
            // constructor's order, with the nested binding in place of the raw include view.
            return new ActivityMsgNewHandleBinding((LinearLayout) rootView, clProcessedRoot,
                    clUntreatedRoot, commonTitle, etHandleOptions, ivDecrypt, ivPic, ivPicPreview,
                    binding_layoutEmptyId, svRoot, tvChannelName, tvChannelNameTip, tvConfirm,
                    tvDeviceName, tvDeviceNameTip, tvHandleMessage, tvHandleMessageTip,
                    tvHandleName, tvHandleOptions, tvHandleOptionsNumTip, tvHandleTime,
                    tvHandleTimeTip, tvHandleUser, tvHandleUserTip, tvIgnore, tvMisinformation,
                    tvProcessed, tvProcessedName, tvProcessedState, tvTime, tvTypeName, viewMiddle,
                    viewTop);
        }
        // For example, if tv_ignore is absent, the lookups through tv_handle_user_tip have
        // succeeded, id equals tv_ignore, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
