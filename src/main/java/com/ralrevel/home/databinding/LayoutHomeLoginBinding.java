/*
 * Holds typed references to the views of layout_home_login so callers use fields instead of
 * repeated findViewById calls. inflate adds the layout's contents directly into a given parent and
 * passes that parent to bind. bind looks up each required id under the root in a fixed order and
 * throws on the first one absent. Two of the found views are wrapped in nested binding objects
 * rather than stored as plain views. Once built, the object only hands back the references it was
 * given.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talberel.huadesign.widgets.PointImageView;
import com.google.android.material.tabs.TabLayout;
import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.HomeBoardView;
import com.ralrevel.home.ui.widget.SmbHomeAppBarLayout;
import com.ralrevel.home.ui.widget.SmbHomeCoordinatorLayout;
import com.ralrevel.home.ui.widget.SmbHomeLoadRefreshLayout;
import com.ralrevel.widget.SmbSearchView;

import java.util.Objects;

public final class LayoutHomeLoginBinding implements ViewBinding {
  /**
   * The view that bind was given. After inflate this is the caller's parent itself, not a
   * separately inflated root, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  /**
   * A nested binding built from the view with id cl_add_device_container, not the view itself.
   */
  @NonNull
  public final LayoutHomeEmptyBinding clAddDeviceContainer;

  @NonNull
  public final ConstraintLayout clGroupContaier;

  @NonNull
  public final ConstraintLayout clSpaceTab;

  @NonNull
  public final ConstraintLayout clTopTextContainer;

  @NonNull
  public final FrameLayout flFunction;

  @NonNull
  public final HomeBoardView hbv;

  @NonNull
  public final AppCompatImageView ivAddDevice;

  @NonNull
  public final AppCompatImageView ivGroupsSetting;

  @NonNull
  public final AppCompatImageView ivHongDunSafeBox;

  @NonNull
  public final PointImageView ivMessage;

  /**
   * A nested binding whose root is the view with id ll_no_permission_layout.
   * LayoutHomeNoPermissionBinding.bind casts that view to RelativeLayout.
   */
  @NonNull
  public final LayoutHomeNoPermissionBinding llNoPermissionLayout;

  @NonNull
  public final SmbHomeLoadRefreshLayout lryLoginLayout;

  @NonNull
  public final NestedScrollView nsvEmpty;

  @NonNull
  public final SmbHomeAppBarLayout shabl;

  @NonNull
  public final SmbHomeCoordinatorLayout shcl;

  @NonNull
  public final SmbSearchView ssv;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPlayMultiCamera;

  @NonNull
  public final AppCompatTextView tvSpace;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Private, so instances come only from bind, which passes a value only after finding it. Several
   * parameters share a type (three ConstraintLayouts, three AppCompatImageViews, three
   * AppCompatTextViews), so mixing up their order would still compile.
   */
  private LayoutHomeLoginBinding(@NonNull View rootView,
      @NonNull LayoutHomeEmptyBinding clAddDeviceContainer,
      @NonNull ConstraintLayout clGroupContaier, @NonNull ConstraintLayout clSpaceTab,
      @NonNull ConstraintLayout clTopTextContainer, @NonNull FrameLayout flFunction,
      @NonNull HomeBoardView hbv, @NonNull AppCompatImageView ivAddDevice,
      @NonNull AppCompatImageView ivGroupsSetting, @NonNull AppCompatImageView ivHongDunSafeBox,
      @NonNull PointImageView ivMessage, @NonNull LayoutHomeNoPermissionBinding llNoPermissionLayout,
      @NonNull SmbHomeLoadRefreshLayout lryLoginLayout, @NonNull NestedScrollView nsvEmpty,
      @NonNull SmbHomeAppBarLayout shabl, @NonNull SmbHomeCoordinatorLayout shcl,
      @NonNull SmbSearchView ssv, @NonNull TabLayout tl, @NonNull AppCompatTextView tvLogin,
      @NonNull AppCompatTextView tvPlayMultiCamera, @NonNull AppCompatTextView tvSpace,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.clAddDeviceContainer = clAddDeviceContainer;
    this.clGroupContaier = clGroupContaier;
    this.clSpaceTab = clSpaceTab;
    this.clTopTextContainer = clTopTextContainer;
    this.flFunction = flFunction;
    this.hbv = hbv;
    this.ivAddDevice = ivAddDevice;
    this.ivGroupsSetting = ivGroupsSetting;
    this.ivHongDunSafeBox = ivHongDunSafeBox;
    this.ivMessage = ivMessage;
    this.llNoPermissionLayout = llNoPermissionLayout;
    this.lryLoginLayout = lryLoginLayout;
    this.nsvEmpty = nsvEmpty;
    this.shabl = shabl;
    this.shcl = shcl;
    this.ssv = ssv;
    this.tl = tl;
    this.tvLogin = tvLogin;
    this.tvPlayMultiCamera = tvPlayMultiCamera;
    this.tvSpace = tvSpace;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the next line attaches to parent and bind then treats it as the root.
    // A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent, and its
    // return value is not kept.
    inflater.inflate(R.layout.layout_home_login, parent);
    // parent is searched, not a single inflated view, so the ids may lie anywhere below parent,
    // including in children it already had.
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeLoginBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that could not be found.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that was
    // absent. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.cl_add_device_container;
      // findViewById checks rootView and its descendants and yields null when no view has this id.
      View clAddDeviceContainer = rootView.findViewById(id);
      if (clAddDeviceContainer == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding never receives a null view.
      LayoutHomeEmptyBinding binding_clAddDeviceContainer = LayoutHomeEmptyBinding.bind(clAddDeviceContainer);

      id = R.id.cl_group_contaier;
      ConstraintLayout clGroupContaier = rootView.findViewById(id);
      if (clGroupContaier == null) {
        break missingId;
      }

      id = R.id.cl_space_tab;
      ConstraintLayout clSpaceTab = rootView.findViewById(id);
      if (clSpaceTab == null) {
        break missingId;
      }

      id = R.id.cl_top_text_container;
      ConstraintLayout clTopTextContainer = rootView.findViewById(id);
      if (clTopTextContainer == null) {
        break missingId;
      }

      id = R.id.fl_function;
      FrameLayout flFunction = rootView.findViewById(id);
      if (flFunction == null) {
        break missingId;
      }

      id = R.id.hbv;
      HomeBoardView hbv = rootView.findViewById(id);
      if (hbv == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      AppCompatImageView ivAddDevice = rootView.findViewById(id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_groups_setting;
      AppCompatImageView ivGroupsSetting = rootView.findViewById(id);
      if (ivGroupsSetting == null) {
        break missingId;
      }

      id = R.id.iv_hong_dun_safe_box;
      AppCompatImageView ivHongDunSafeBox = rootView.findViewById(id);
      if (ivHongDunSafeBox == null) {
        break missingId;
      }

      id = R.id.iv_message;
      PointImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ll_no_permission_layout;
      View llNoPermissionLayout = rootView.findViewById(id);
      if (llNoPermissionLayout == null) {
        break missingId;
      }
      // This view must be a RelativeLayout. Otherwise the nested bind throws ClassCastException
      // before any of the later ids are looked up.
      LayoutHomeNoPermissionBinding binding_llNoPermissionLayout = LayoutHomeNoPermissionBinding.bind(llNoPermissionLayout);

      id = R.id.lry_login_layout;
      SmbHomeLoadRefreshLayout lryLoginLayout = rootView.findViewById(id);
      if (lryLoginLayout == null) {
        break missingId;
      }

      id = R.id.nsv_empty;
      NestedScrollView nsvEmpty = rootView.findViewById(id);
      if (nsvEmpty == null) {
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

      id = R.id.ssv;
      SmbSearchView ssv = rootView.findViewById(id);
      if (ssv == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = rootView.findViewById(id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_play_multi_camera;
      AppCompatTextView tvPlayMultiCamera = rootView.findViewById(id);
      if (tvPlayMultiCamera == null) {
        break missingId;
      }

      id = R.id.tv_space;
      AppCompatTextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The argument order must match the
      // constructor's parameter order.
      return new LayoutHomeLoginBinding(rootView, binding_clAddDeviceContainer, clGroupContaier,
          clSpaceTab, clTopTextContainer, flFunction, hbv, ivAddDevice, ivGroupsSetting,
          ivHongDunSafeBox, ivMessage, binding_llNoPermissionLayout, lryLoginLayout, nsvEmpty, shabl,
          shcl, ssv, tl, tvLogin, tvPlayMultiCamera, tvSpace, vp2);
    }
    // Lookups stop at the first absent id, so only that one is reported. getResourceName gives
    // package:type/entry form; a missing tv_login, for example, yields a message ending in
    // ":id/tv_login".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
