/*
 * Turns the fragment_hongdun_setting layout into a holder of typed references: the title, a
 * biometric row and a hongdun row, each with its container, icon, text and switch. The
 * one-argument inflate delegates to the three-argument one, which builds the view tree and passes
 * its root to bind. bind can also be called on a tree that already exists. bind resolves every
 * child once, so callers read the final fields instead of searching the tree again.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.core.ui.widget.SwitchView;
import com.galtedex.hongdun.R;

public final class FragmentHongdunSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as LinearLayout because bind casts the root, so a layout
     * with another root type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivBiometricLeftIcon;

    @NonNull
    public final AppCompatImageView ivHongdunLeftIcon;

    @NonNull
    public final LinearLayout llBiometric;

    @NonNull
    public final LinearLayout llHongdun;

    @NonNull
    public final SwitchView switchBiometricBtn;

    @NonNull
    public final SwitchView switchHongdunBtn;

    @NonNull
    public final CommonTitle title;

    @NonNull
    public final AppCompatTextView tvBiometric;

    @NonNull
    public final AppCompatTextView tvHongdunTitle;

    /**
     * Private, so bind is the only way to build an instance, and bind passes a found, non-null
     * view for every argument.
     */
    private FragmentHongdunSettingBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivBiometricLeftIcon,
            @NonNull AppCompatImageView ivHongdunLeftIcon, @NonNull LinearLayout llBiometric,
            @NonNull LinearLayout llHongdun, @NonNull SwitchView switchBiometricBtn,
            @NonNull SwitchView switchHongdunBtn, @NonNull CommonTitle title,
            @NonNull AppCompatTextView tvBiometric, @NonNull AppCompatTextView tvHongdunTitle) {
        this.rootView = rootView;
        this.ivBiometricLeftIcon = ivBiometricLeftIcon;
        this.ivHongdunLeftIcon = ivHongdunLeftIcon;
        this.llBiometric = llBiometric;
        this.llHongdun = llHongdun;
        this.switchBiometricBtn = switchBiometricBtn;
        this.switchHongdunBtn = switchHongdunBtn;
        this.title = title;
        this.tvBiometric = tvBiometric;
        this.tvHongdunTitle = tvHongdunTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHongdunSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is left
        // unattached; the caller adds getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHongdunSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. A non-null parent still supplies layout
        // parameters for the root, and attaching by hand keeps both cases on the same bind path.
        // Passing attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_hongdun_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHongdunSettingBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so at a break it holds the ID that was not found.
        // Lookups stop at the first miss in this order: a layout lacking both ll_biometric and
        // title reports only ll_biometric.
        int id;
        missingId: {
            id = R.id.iv_biometric_left_icon;
            AppCompatImageView ivBiometricLeftIcon = rootView.findViewById(id);
            if (ivBiometricLeftIcon == null) {
                break missingId;
            }

            id = R.id.iv_hongdun_left_icon;
            AppCompatImageView ivHongdunLeftIcon = rootView.findViewById(id);
            if (ivHongdunLeftIcon == null) {
                break missingId;
            }

            id = R.id.ll_biometric;
            LinearLayout llBiometric = rootView.findViewById(id);
            if (llBiometric == null) {
                break missingId;
            }

            id = R.id.ll_hongdun;
            LinearLayout llHongdun = rootView.findViewById(id);
            if (llHongdun == null) {
                break missingId;
            }

            id = R.id.switch_biometric_btn;
            SwitchView switchBiometricBtn = rootView.findViewById(id);
            if (switchBiometricBtn == null) {
                break missingId;
            }

            id = R.id.switch_hongdun_btn;
            SwitchView switchHongdunBtn = rootView.findViewById(id);
            if (switchHongdunBtn == null) {
                break missingId;
            }

            id = R.id.title;
            CommonTitle title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_biometric;
            AppCompatTextView tvBiometric = rootView.findViewById(id);
            if (tvBiometric == null) {
                break missingId;
            }

            id = R.id.tv_hongdun_title;
            AppCompatTextView tvHongdunTitle = rootView.findViewById(id);
            if (tvHongdunTitle == null) {
                break missingId;
            }

            return new FragmentHongdunSettingBinding((LinearLayout) rootView, ivBiometricLeftIcon,
                    ivHongdunLeftIcon, llBiometric, llHongdun, switchBiometricBtn, switchHongdunBtn,
                    title, tvBiometric, tvHongdunTitle);
        }
        // Reached only through a break. getResourceName gives a name such as
        // package:id/switch_hongdun_btn, so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
