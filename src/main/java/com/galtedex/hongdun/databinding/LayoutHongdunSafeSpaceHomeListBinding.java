/*
 * Binds the layout_hongdun_safe_space_home_list layout, which is inflated directly into a caller's
 * container, to nine views typed as ConstraintLayout, HomeBoardView, AppCompatImageView,
 * SmbHomeLoadRefreshLayout, SmbHomeAppBarLayout, SmbHomeCoordinatorLayout, TabLayout,
 * AppCompatTextView and ViewPager2. inflate adds the views to the parent and binds the parent, so
 * getRoot is that container; bind can also be given a container that already holds the views. Each
 * lookup covers the whole container, and the first absent ID stops binding with an exception.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralrevel.home.ui.widget.HomeBoardView;
import com.ralrevel.home.ui.widget.SmbHomeAppBarLayout;
import com.ralrevel.home.ui.widget.SmbHomeCoordinatorLayout;
import com.ralrevel.home.ui.widget.SmbHomeLoadRefreshLayout;
import com.galtedex.hongdun.R;

import java.util.Objects;

public final class LayoutHongdunSafeSpaceHomeListBinding implements ViewBinding {
    /**
     * Holds the container given to inflate or bind rather than a root of the layout's own, so it
     * is kept as View and never cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout clGroupContaier;

    @NonNull
    public final HomeBoardView hbv;

    @NonNull
    public final AppCompatImageView ivGroupsSetting;

    @NonNull
    public final SmbHomeLoadRefreshLayout lryLoginLayout;

    @NonNull
    public final SmbHomeAppBarLayout shabl;

    @NonNull
    public final SmbHomeCoordinatorLayout shcl;

    @NonNull
    public final TabLayout tl;

    @NonNull
    public final AppCompatTextView tvPlayMultiCamera;

    @NonNull
    public final ViewPager2 vp2;

    private LayoutHongdunSafeSpaceHomeListBinding(@NonNull View rootView,
            @NonNull ConstraintLayout clGroupContaier, @NonNull HomeBoardView hbv,
            @NonNull AppCompatImageView ivGroupsSetting,
            @NonNull SmbHomeLoadRefreshLayout lryLoginLayout, @NonNull SmbHomeAppBarLayout shabl,
            @NonNull SmbHomeCoordinatorLayout shcl, @NonNull TabLayout tl,
            @NonNull AppCompatTextView tvPlayMultiCamera, @NonNull ViewPager2 vp2) {
        this.rootView = rootView;
        this.clGroupContaier = clGroupContaier;
        this.hbv = hbv;
        this.ivGroupsSetting = ivGroupsSetting;
        this.lryLoginLayout = lryLoginLayout;
        this.shabl = shabl;
        this.shcl = shcl;
        this.tl = tl;
        this.tvPlayMultiCamera = tvPlayMultiCamera;
        this.vp2 = vp2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHongdunSafeSpaceHomeListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message parent before anything is
        // inflated.
        Objects.requireNonNull(parent, "parent");
        // The inflater attaches the views to a non-null parent and returns that parent, so the
        // return value is unused and parent is bound. Repeated calls on one container add repeated
        // copies of the views.
        inflater.inflate(R.layout.layout_hongdun_safe_space_home_list, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutHongdunSafeSpaceHomeListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the nine lookups, so a break carries the ID that found nothing.
        // Order matters for the report: with shcl and vp2 both absent, only shcl is named.
        missingId: {
            id = R.id.cl_group_contaier;
            ConstraintLayout clGroupContaier = rootView.findViewById(id);
            if (clGroupContaier == null) {
                break missingId;
            }

            id = R.id.hbv;
            HomeBoardView hbv = rootView.findViewById(id);
            if (hbv == null) {
                break missingId;
            }

            id = R.id.iv_groups_setting;
            AppCompatImageView ivGroupsSetting = rootView.findViewById(id);
            if (ivGroupsSetting == null) {
                break missingId;
            }

            id = R.id.lry_login_layout;
            SmbHomeLoadRefreshLayout lryLoginLayout = rootView.findViewById(id);
            if (lryLoginLayout == null) {
                break missingId;
            }

            id = R.id.shabl;
            SmbHomeAppBarLayout shabl = rootView.findViewById(id);
            if (shabl == null) {
                break missingId;
            }

            id = R.id.shcl;
            SmbHomeCoordinatorLayout shcl = rootView.findViewById(id);
            if (shcl == null) {
                break missingId;
            }

            id = R.id.tl;
            TabLayout tl = rootView.findViewById(id);
            if (tl == null) {
                break missingId;
            }

            id = R.id.tv_play_multi_camera;
            AppCompatTextView tvPlayMultiCamera = rootView.findViewById(id);
            if (tvPlayMultiCamera == null) {
                break missingId;
            }

            id = R.id.vp2;
            // The last lookup; passing it means every reference below is non-null.
            ViewPager2 vp2 = rootView.findViewById(id);
            if (vp2 == null) {
                break missingId;
            }

            // No cast of the root is needed here, unlike bindings that own their root, since the
            // field is declared as View.
            return new LayoutHongdunSafeSpaceHomeListBinding(rootView, clGroupContaier, hbv,
                    ivGroupsSetting, lryLoginLayout, shabl, shcl, tl, tvPlayMultiCamera, vp2);
        }
        // Reached only by a break. The resource name, such as package:id/tv_play_multi_camera,
        // makes the message name the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
