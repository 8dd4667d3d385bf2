/*
 * Binds the fragment_tab_my layout to its FrameLayout root and twenty-one child views: image
 * views, cards, linear layouts, a RecyclerView, setting rows, text views and one plain View.
 * inflate loads the layout and passes the root to bind. bind looks up the children in a fixed
 * order inside a labeled block and constructs the binding only after every lookup succeeds, so
 * each public field is non-null. The first failed lookup breaks out, and the shared code after the
 * block throws with that id's resource name.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.widget.MyCircleImageView;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

/**
 * The root type here is FrameLayout, not ConstraintLayout. Both getRoot's return type and the cast
 * in bind depend on it, so changing the layout's root element means changing both.
 */
public final class FragmentTabMyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView aivUserInfo;

    @NonNull
    public final CardView cv1;

    @NonNull
    public final CardView cv2;

    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppCompatImageView ivBanner;

    @NonNull
    public final MyCircleImageView ivImage;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout myFile;

    @NonNull
    public final LinearLayout myOrder;

    @NonNull
    public final LinearLayout myShare;

    @NonNull
    public final LinearLayout myTeam;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SettingBar tvService;

    @NonNull
    public final SettingBar tvSetting;

    @NonNull
    public final SettingBar tvTest;

    @NonNull
    public final AppCompatTextView tvTool;

    @NonNull
    public final AppCompatTextView tvUserNoLoginStatus;

    @NonNull
    public final AppCompatTextView tvUserStatus;

    @NonNull
    public final AppCompatTextView tvUserTip;

    /**
     * Declared as a plain View, so any view class with id view_test passes this lookup and no cast
     * can fail for this field.
     */
    @NonNull
    public final View viewTest;

    private FragmentTabMyBinding(@NonNull FrameLayout rootView,
        @NonNull AppCompatImageView aivUserInfo, @NonNull CardView cv1, @NonNull CardView cv2,
        @NonNull FrameLayout fl, @NonNull ConstraintLayout headerLayout,
        @NonNull AppCompatImageView ivBanner, @NonNull MyCircleImageView ivImage,
        @NonNull LinearLayout ll1, @NonNull LinearLayout myFile, @NonNull LinearLayout myOrder,
        @NonNull LinearLayout myShare, @NonNull LinearLayout myTeam,
        @NonNull RecyclerView recyclerView, @NonNull SettingBar tvService,
        @NonNull SettingBar tvSetting, @NonNull SettingBar tvTest,
        @NonNull AppCompatTextView tvTool, @NonNull AppCompatTextView tvUserNoLoginStatus,
        @NonNull AppCompatTextView tvUserStatus, @NonNull AppCompatTextView tvUserTip,
        @NonNull View viewTest) {
        this.rootView = rootView;
        this.aivUserInfo = aivUserInfo;
        this.cv1 = cv1;
        this.cv2 = cv2;
        this.fl = fl;
        this.headerLayout = headerLayout;
        this.ivBanner = ivBanner;
        this.ivImage = ivImage;
        this.ll1 = ll1;
        this.myFile = myFile;
        this.myOrder = myOrder;
        this.myShare = myShare;
        this.myTeam = myTeam;
        this.recyclerView = recyclerView;
        this.tvService = tvService;
        this.tvSetting = tvSetting;
        this.tvTest = tvTest;
        this.tvTool = tvTool;
        this.tvUserNoLoginStatus = tvUserNoLoginStatus;
        this.tvUserStatus = tvUserStatus;
        this.tvUserTip = tvUserTip;
        this.viewTest = viewTest;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root type
     * without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params; attachToRoot stays false so the
        // inflated root, not the parent, comes back and is handed to bind.
        View root = inflater.inflate(R.layout.fragment_tab_my, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabMyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message
        int id;
        // id is reassigned before every lookup, so a break leaves it pointing at the failing view.
        // For example, if aiv_user_info and cv1 exist but cv2 is missing, the third check breaks
        // and the message names R.id.cv2, whatever else is missing after it.
        missingId: {
            id = R.id.aiv_user_info;
            AppCompatImageView aivUserInfo = rootView.findViewById(id);
            if (aivUserInfo == null) {
                break missingId;
            }

            id = R.id.cv1;
            CardView cv1 = rootView.findViewById(id);
            if (cv1 == null) {
                break missingId;
            }

            id = R.id.cv2;
            CardView cv2 = rootView.findViewById(id);
            if (cv2 == null) {
                break missingId;
            }

            id = R.id.fl;
            FrameLayout fl = rootView.findViewById(id);
            if (fl == null) {
                break missingId;
            }

            id = R.id.header_layout;
            // header_layout is bound as a ConstraintLayout, so the view with that id must be a
            // ConstraintLayout or a subclass, or the assignment throws ClassCastException.
            ConstraintLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            AppCompatImageView ivBanner = rootView.findViewById(id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.iv_image;
            // The result of findViewById is cast to MyCircleImageView by this assignment. A view
            // of another class with id iv_image raises ClassCastException here rather than
            // breaking to the message below.
            MyCircleImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayout ll1 = rootView.findViewById(id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.my_file;
            LinearLayout myFile = rootView.findViewById(id);
            if (myFile == null) {
                break missingId;
            }

            id = R.id.my_order;
            LinearLayout myOrder = rootView.findViewById(id);
            if (myOrder == null) {
                break missingId;
            }

            id = R.id.my_share;
            LinearLayout myShare = rootView.findViewById(id);
            if (myShare == null) {
                break missingId;
            }

            id = R.id.my_team;
            LinearLayout myTeam = rootView.findViewById(id);
            if (myTeam == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_service;
            // The three SettingBar rows are checked in the order tv_service, tv_setting, tv_test.
            // If all three are absent, only tv_service is reported.
            SettingBar tvService = rootView.findViewById(id);
            if (tvService == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            SettingBar tvSetting = rootView.findViewById(id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tv_test;
            SettingBar tvTest = rootView.findViewById(id);
            if (tvTest == null) {
                break missingId;
            }

            id = R.id.tv_tool;
            // The four AppCompatTextView lookups follow the same rule: each view must be an
            // AppCompatTextView or a subclass, or the assignment throws before the null check.
            AppCompatTextView tvTool = rootView.findViewById(id);
            if (tvTool == null) {
                break missingId;
            }

            id = R.id.tv_user_no_login_status;
            AppCompatTextView tvUserNoLoginStatus = rootView.findViewById(id);
            if (tvUserNoLoginStatus == null) {
                break missingId;
            }

            id = R.id.tv_user_status;
            AppCompatTextView tvUserStatus = rootView.findViewById(id);
            if (tvUserStatus == null) {
                break missingId;
            }

            id = R.id.tv_user_tip;
            AppCompatTextView tvUserTip = rootView.findViewById(id);
            if (tvUserTip == null) {
                break missingId;
            }

            id = R.id.view_test;
            View viewTest = rootView.findViewById(id);
            if (viewTest == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups pass. The cast requires the layout's root
            // to be a FrameLayout and throws ClassCastException otherwise.
            return new FragmentTabMyBinding((FrameLayout) rootView, aivUserInfo, cv1, cv2, fl,
                headerLayout, ivBanner, ivImage, ll1, myFile, myOrder, myShare, myTeam, recyclerView,
                tvService, tvSetting, tvTest, tvTool, tvUserNoLoginStatus, tvUserStatus, tvUserTip,
                viewTest);
        }
        // Executes only after a break, because the success path returns inside the block, so each
        // failing call reports exactly one id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
