/*
 * Binds the fragment_video_live_main layout, rooted at a MyConstraintLayout, including three
 * nested layouts that get their own binding objects. bind finds the cloud view and the menu
 * RecyclerView directly. For each nested layout it then finds the nested root by id, passes that
 * root to the nested class's bind, and stores the resulting binding rather than the view. The
 * instance is built only after every lookup and nested bind has succeeded.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.widget.MyConstraintLayout;
import com.galtedex.player.R;

public final class FragmentVideoLiveMainBinding implements ViewBinding {
  @NonNull
  private final MyConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind assigns it by casting the root.
   */
  @NonNull
  public final MyConstraintLayout businessWindow;

  @NonNull
  public final ConstraintLayout cloudView;

  @NonNull
  public final RecyclerView rcvMenu;

  /**
   * A binding for the nested layout, not a View; its root was found by the view_four_flow_alone
   * id.
   */
  @NonNull
  public final LayoutFourFlowAloneBinding viewFourFlowAlone;

  @NonNull
  public final LayoutCloudStorageBinding viewStorage;

  @NonNull
  public final LayoutCloudStorageAloneBinding viewStorageAlone;

  private FragmentVideoLiveMainBinding(@NonNull MyConstraintLayout rootView,
      @NonNull MyConstraintLayout businessWindow, @NonNull ConstraintLayout cloudView,
      @NonNull RecyclerView rcvMenu, @NonNull LayoutFourFlowAloneBinding viewFourFlowAlone,
      @NonNull LayoutCloudStorageBinding viewStorage,
      @NonNull LayoutCloudStorageAloneBinding viewStorageAlone) {
    this.rootView = rootView;
    this.businessWindow = businessWindow;
    this.cloudView = cloudView;
    this.rcvMenu = rcvMenu;
    this.viewFourFlowAlone = viewFourFlowAlone;
    this.viewStorage = viewStorage;
    this.viewStorageAlone = viewStorageAlone;
  }

  @Override
  @NonNull
  public MyConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoLiveMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoLiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_live_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoLiveMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any id is set, so a root that is not a MyConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      MyConstraintLayout businessWindow = (MyConstraintLayout) rootView;

      id = R.id.cloud_view;
      ConstraintLayout cloudView = rootView.findViewById(id);
      if (cloudView == null) {
        break missingId;
      }

      id = R.id.rcv_menu;
      RecyclerView rcvMenu = rootView.findViewById(id);
      if (rcvMenu == null) {
        break missingId;
      }

      id = R.id.view_four_flow_alone;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View viewFourFlowAlone = rootView.findViewById(id);
      if (viewFourFlowAlone == null) {
        break missingId;
      }
      // Failures inside the nested bind are not caught here and propagate to the caller unchanged.
      LayoutFourFlowAloneBinding binding_viewFourFlowAlone = LayoutFourFlowAloneBinding.bind(viewFourFlowAlone);

      id = R.id.view_storage;
      View viewStorage = rootView.findViewById(id);
      if (viewStorage == null) {
        break missingId;
      }
      LayoutCloudStorageBinding binding_viewStorage = LayoutCloudStorageBinding.bind(viewStorage);

      id = R.id.view_storage_alone;
      View viewStorageAlone = rootView.findViewById(id);
      if (viewStorageAlone == null) {
        break missingId;
      }
      LayoutCloudStorageAloneBinding binding_viewStorageAlone = LayoutCloudStorageAloneBinding.bind(viewStorageAlone);

      return new FragmentVideoLiveMainBinding((MyConstraintLayout) rootView, businessWindow,
          cloudView, rcvMenu, binding_viewFourFlowAlone, binding_viewStorage,
          binding_viewStorageAlone);
    }
    // Only the five ids checked directly in this method can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
