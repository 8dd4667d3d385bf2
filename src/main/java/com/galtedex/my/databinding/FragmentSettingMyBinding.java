/*
 * Binds the settings layout to its root ConstraintLayout and twelve child views: three card
 * containers, seven setting rows, a title bar and a text view. Both inflate overloads lead to
 * bind. bind looks the children up one by one inside a labeled block and builds the instance only
 * when all of them are found. The first absent id jumps out of the block to one shared throw, so
 * the private constructor only ever receives non-null views.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

/**
 * Instances cannot change. Every field is final and assigned once in the private constructor,
 * which only bind calls, so inflate or bind is the only way to get one.
 */
public final class FragmentSettingMyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView myPrivacySecurity;

    @NonNull
    public final CommonTitle title;

    @NonNull
    public final SettingBar tvAbout;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final SettingBar tvAccountSecurity;

    @NonNull
    public final CardView tvAccountSecurityLayout;

    @NonNull
    public final SettingBar tvHongdunSecurity;

    @NonNull
    public final SettingBar tvListBtnClearCache;

    @NonNull
    public final SettingBar tvMyDeviceWarning;

    @NonNull
    public final SettingBar tvNotifierProPlus;

    @NonNull
    public final CardView tvNotifierProPlusLayout;

    @NonNull
    public final SettingBar tvPrivilege;

    private FragmentSettingMyBinding(@NonNull ConstraintLayout rootView,
        @NonNull CardView myPrivacySecurity, @NonNull CommonTitle title,
        @NonNull SettingBar tvAbout, @NonNull TextView tvAccount,
        @NonNull SettingBar tvAccountSecurity, @NonNull CardView tvAccountSecurityLayout,
        @NonNull SettingBar tvHongdunSecurity, @NonNull SettingBar tvListBtnClearCache,
        @NonNull SettingBar tvMyDeviceWarning, @NonNull SettingBar tvNotifierProPlus,
        @NonNull CardView tvNotifierProPlusLayout, @NonNull SettingBar tvPrivilege) {
        this.rootView = rootView;
        this.myPrivacySecurity = myPrivacySecurity;
        this.title = title;
        this.tvAbout = tvAbout;
        this.tvAccount = tvAccount;
        this.tvAccountSecurity = tvAccountSecurity;
        this.tvAccountSecurityLayout = tvAccountSecurityLayout;
        this.tvHongdunSecurity = tvHongdunSecurity;
        this.tvListBtnClearCache = tvListBtnClearCache;
        this.tvMyDeviceWarning = tvMyDeviceWarning;
        this.tvNotifierProPlus = tvNotifierProPlus;
        this.tvNotifierProPlusLayout = tvNotifierProPlusLayout;
        this.tvPrivilege = tvPrivilege;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingMyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false. parent only provides layout params, and any adding is
        // done below, so root is always the layout's own root view.
        View root = inflater.inflate(R.layout.fragment_setting_my, parent, false);
        if (attachToParent) {
            // This throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingMyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message
        int id;
        // Each step stores its id in id before searching, so when a break leaves the block, id
        // still holds the id that failed. For example, if tv_about is missing, my_privacy_security
        // and title have already passed and id equals R.id.tv_about.
        missingId: {
            id = R.id.my_privacy_security;
            CardView myPrivacySecurity = rootView.findViewById(id);
            if (myPrivacySecurity == null) {
                break missingId;
            }

            id = R.id.title;
            CommonTitle title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_about;
            // The assignment casts to SettingBar, so a view with this id of another class throws
            // ClassCastException instead of taking the break.
            SettingBar tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_account;
            // tv_account is bound as a plain TextView, so any TextView subclass with this id
            // satisfies the lookup.
            TextView tvAccount = rootView.findViewById(id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_account_security;
            SettingBar tvAccountSecurity = rootView.findViewById(id);
            if (tvAccountSecurity == null) {
                break missingId;
            }

            id = R.id.tv_account_security_layout;
            CardView tvAccountSecurityLayout = rootView.findViewById(id);
            if (tvAccountSecurityLayout == null) {
                break missingId;
            }

            id = R.id.tv_hongdun_security;
            SettingBar tvHongdunSecurity = rootView.findViewById(id);
            if (tvHongdunSecurity == null) {
                break missingId;
            }

            id = R.id.tv_list_btn_clear_cache;
            SettingBar tvListBtnClearCache = rootView.findViewById(id);
            if (tvListBtnClearCache == null) {
                break missingId;
            }

            id = R.id.tv_my_device_warning;
            SettingBar tvMyDeviceWarning = rootView.findViewById(id);
            if (tvMyDeviceWarning == null) {
                break missingId;
            }

            id = R.id.tv_notifierPro_plus;
            SettingBar tvNotifierProPlus = rootView.findViewById(id);
            if (tvNotifierProPlus == null) {
                break missingId;
            }

            id = R.id.tv_notifierPro_plus_layout;
            CardView tvNotifierProPlusLayout = rootView.findViewById(id);
            if (tvNotifierProPlusLayout == null) {
                break missingId;
            }

            id = R.id.tv_privilege;
            SettingBar tvPrivilege = rootView.findViewById(id);
            if (tvPrivilege == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. Returning here skips the throw after
            // the block, and the cast requires the root to be a ConstraintLayout.
            return new FragmentSettingMyBinding((ConstraintLayout) rootView, myPrivacySecurity,
                title, tvAbout, tvAccount, tvAccountSecurity, tvAccountSecurityLayout,
                tvHongdunSecurity, tvListBtnClearCache, tvMyDeviceWarning, tvNotifierProPlus,
                tvNotifierProPlusLayout, tvPrivilege);
        }
        // Runs only after a break, so each call reports exactly one id: the first missing one in
        // lookup order, even when more views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
