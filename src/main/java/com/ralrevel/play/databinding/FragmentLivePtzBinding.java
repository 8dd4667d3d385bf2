/*
 * Binds the fragment_live_ptz layout, whose ScrollView root holds a PTZRockerView, a ZoomView, a
 * RecyclerView, several ConstraintLayout sections and three TextViews. Three children are included
 * sub-layouts. bind finds each of them by id and hands its view to that layout's own binding
 * class, so their inner views are reached through the nested binding fields. Both inflate
 * overloads funnel into bind, which checks each id in a fixed order and builds an instance only if
 * all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.ralrevel.play.view.PTZRockerView;
import com.galtedex.core.ui.ptzview.ZoomView;

public final class FragmentLivePtzBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView abilityMenuWithoutPtz;

  /**
   * Not looked up: bind assigns this from the root itself, so it is the same object as getRoot()
   * and can never be missing.
   */
  @NonNull
  public final ScrollView clLiveFunctionRoot;

  @NonNull
  public final ConstraintLayout cloudView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivDormant;

  /**
   * A nested binding, not a view; it wraps the view found at R.id.layout_cloud_storage, and the
   * views inside that include are reached through its fields.
   */
  @NonNull
  public final LayoutCloudStorage2Binding layoutCloudStorage;

  @NonNull
  public final LayoutCloudStorageAlone2Binding layoutCloudStorageAlone;

  @NonNull
  public final ConstraintLayout layoutDormant;

  @NonNull
  public final LayoutFourFlowAlone2Binding layoutFourFlowAlone;

  @NonNull
  public final ConstraintLayout llDormatCollectionMenu;

  @NonNull
  public final ConstraintLayout llPtzStation;

  @NonNull
  public final PTZRockerView rockerView;

  @NonNull
  public final TextView tvChangeZoom;

  @NonNull
  public final TextView tvCollectCurrent;

  @NonNull
  public final TextView tvLocationCurrent;

  @NonNull
  public final ZoomView zoomView;

  /**
   * Takes sixteen references besides the root, three of them nested bindings; only bind calls it.
   */
  private FragmentLivePtzBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView abilityMenuWithoutPtz, @NonNull ScrollView clLiveFunctionRoot,
      @NonNull ConstraintLayout cloudView, @NonNull AppCompatImageView ivDelete,
      @NonNull ImageView ivDormant, @NonNull LayoutCloudStorage2Binding layoutCloudStorage,
      @NonNull LayoutCloudStorageAlone2Binding layoutCloudStorageAlone,
      @NonNull ConstraintLayout layoutDormant, @NonNull LayoutFourFlowAlone2Binding layoutFourFlowAlone,
      @NonNull ConstraintLayout llDormatCollectionMenu, @NonNull ConstraintLayout llPtzStation,
      @NonNull PTZRockerView rockerView, @NonNull TextView tvChangeZoom,
      @NonNull TextView tvCollectCurrent, @NonNull TextView tvLocationCurrent,
      @NonNull ZoomView zoomView) {
    this.rootView = rootView;
    this.abilityMenuWithoutPtz = abilityMenuWithoutPtz;
    this.clLiveFunctionRoot = clLiveFunctionRoot;
    this.cloudView = cloudView;
    this.ivDelete = ivDelete;
    this.ivDormant = ivDormant;
    this.layoutCloudStorage = layoutCloudStorage;
    this.layoutCloudStorageAlone = layoutCloudStorageAlone;
    this.layoutDormant = layoutDormant;
    this.layoutFourFlowAlone = layoutFourFlowAlone;
    this.llDormatCollectionMenu = llDormatCollectionMenu;
    this.llPtzStation = llPtzStation;
    this.rockerView = rockerView;
    this.tvChangeZoom = tvChangeZoom;
    this.tvCollectCurrent = tvCollectCurrent;
    this.tvLocationCurrent = tvLocationCurrent;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePtzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's ScrollView root rather than the
    // parent. Attachment is done by hand and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_live_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePtzBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup assigns id first, so a break leaves id on the missing view. For example, if
      // ability_menu_without_ptz, cloud_view and iv_delete resolve but iv_dormant does not, the
      // exception names iv_dormant.
      id = R.id.ability_menu_without_ptz;
      RecyclerView abilityMenuWithoutPtz = rootView.findViewById(id);
      if (abilityMenuWithoutPtz == null) {
        break missingId;
      }

      // Needs no id and no null check because it is the root itself; the cast throws
      // ClassCastException if the view passed to bind is not a ScrollView.
      ScrollView clLiveFunctionRoot = (ScrollView) rootView;

      id = R.id.cloud_view;
      ConstraintLayout cloudView = rootView.findViewById(id);
      if (cloudView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_dormant;
      ImageView ivDormant = rootView.findViewById(id);
      if (ivDormant == null) {
        break missingId;
      }

      id = R.id.layout_cloud_storage;
      // Looked up as a plain View, since it is only checked for presence here and then passed
      // whole to LayoutCloudStorage2Binding.bind.
      View layoutCloudStorage = rootView.findViewById(id);
      if (layoutCloudStorage == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // later ids of this layout are checked.
      LayoutCloudStorage2Binding binding_layoutCloudStorage = LayoutCloudStorage2Binding.bind(layoutCloudStorage);

      id = R.id.layout_cloud_storage_alone;
      View layoutCloudStorageAlone = rootView.findViewById(id);
      if (layoutCloudStorageAlone == null) {
        break missingId;
      }
      LayoutCloudStorageAlone2Binding binding_layoutCloudStorageAlone = LayoutCloudStorageAlone2Binding.bind(layoutCloudStorageAlone);

      id = R.id.layout_dormant;
      ConstraintLayout layoutDormant = rootView.findViewById(id);
      if (layoutDormant == null) {
        break missingId;
      }

      id = R.id.layout_four_flow_alone;
      // Same pattern as the two cloud storage includes: found as a View, then wrapped by its own
      // binding class.
      View layoutFourFlowAlone = rootView.findViewById(id);
      if (layoutFourFlowAlone == null) {
        break missingId;
      }
      LayoutFourFlowAlone2Binding binding_layoutFourFlowAlone = LayoutFourFlowAlone2Binding.bind(layoutFourFlowAlone);

      id = R.id.ll_dormat_collection_menu;
      ConstraintLayout llDormatCollectionMenu = rootView.findViewById(id);
      if (llDormatCollectionMenu == null) {
        break missingId;
      }

      id = R.id.ll_ptz_station;
      ConstraintLayout llPtzStation = rootView.findViewById(id);
      if (llPtzStation == null) {
        break missingId;
      }

      id = R.id.rocker_view;
      PTZRockerView rockerView = rootView.findViewById(id);
      if (rockerView == null) {
        break missingId;
      }

      id = R.id.tv_change_zoom;
      TextView tvChangeZoom = rootView.findViewById(id);
      if (tvChangeZoom == null) {
        break missingId;
      }

      id = R.id.tv_collect_current;
      TextView tvCollectCurrent = rootView.findViewById(id);
      if (tvCollectCurrent == null) {
        break missingId;
      }

      id = R.id.tv_location_current;
      TextView tvLocationCurrent = rootView.findViewById(id);
      if (tvLocationCurrent == null) {
        break missingId;
      }

      id = R.id.zoom_view;
      ZoomView zoomView = rootView.findViewById(id);
      if (zoomView == null) {
        break missingId;
      }

      // All lookups and nested binds succeeded; the root argument and clLiveFunctionRoot are the
      // same object.
      return new FragmentLivePtzBinding((ScrollView) rootView, abilityMenuWithoutPtz,
          clLiveFunctionRoot, cloudView, ivDelete, ivDormant, binding_layoutCloudStorage,
          binding_layoutCloudStorageAlone, layoutDormant, binding_layoutFourFlowAlone,
          llDormatCollectionMenu, llPtzStation, rockerView, tvChangeZoom, tvCollectCurrent,
          tvLocationCurrent, zoomView);
    }
    // getResourceName turns the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
