/*
 * Binds the fragment_live_ptz_home layout, a LinearLayout root holding a tips group, a second
 * LinearLayout group, image and text views, a PTZRockerView and a ZoomView. inflate builds the
 * tree and passes its root to bind; attaching to a parent, when asked for, happens between those
 * two steps. bind takes the root itself as clLiveFunctionRoot, then looks up the remaining ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.view.PTZRockerView;
import com.galtedex.core.ui.ptzview.ZoomView;
import com.galtedex.player.R;

public final class FragmentLivePtzHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for an id.
   */
  @NonNull
  public final LinearLayout clLiveFunctionRoot;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ImageView ivDormant;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout layoutDormant;

  @NonNull
  public final View line;

  /**
   * PTZRockerView and ZoomView are looked up as given; a layout using another view class under these
   * ids makes bind fail on the cast.
   */
  @NonNull
  public final PTZRockerView rockerView;

  @NonNull
  public final TextView tvCollectCurrent;

  @NonNull
  public final TextView tvLocationCurrent;

  @NonNull
  public final ZoomView zoomView;

  private FragmentLivePtzHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clLiveFunctionRoot, @NonNull ConstraintLayout clTips,
      @NonNull ImageView ivDormant, @NonNull ImageView ivWarn,
      @NonNull LinearLayout layoutDormant, @NonNull View line, @NonNull PTZRockerView rockerView,
      @NonNull TextView tvCollectCurrent, @NonNull TextView tvLocationCurrent,
      @NonNull ZoomView zoomView) {
    this.rootView = rootView;
    this.clLiveFunctionRoot = clLiveFunctionRoot;
    this.clTips = clTips;
    this.ivDormant = ivDormant;
    this.ivWarn = ivWarn;
    this.layoutDormant = layoutDormant;
    this.line = line;
    this.rockerView = rockerView;
    this.tvCollectCurrent = tvCollectCurrent;
    this.tvLocationCurrent = tvLocationCurrent;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentLivePtzHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePtzHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the manual addView below needs a non-null
    // parent whenever it is true.
    View root = inflater.inflate(R.layout.fragment_live_ptz_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePtzHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Cast first, with no null check; a root that isn't a LinearLayout throws ClassCastException
      // before any id is checked.
      LinearLayout clLiveFunctionRoot = (LinearLayout) rootView;

      id = R.id.cl_tips;
      ConstraintLayout clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.iv_dormant;
      ImageView ivDormant = rootView.findViewById(id);
      if (ivDormant == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.layout_dormant;
      LinearLayout layoutDormant = rootView.findViewById(id);
      if (layoutDormant == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Checked after line and before zoom_view, so with both rocker_view and zoom_view absent the
      // message names rocker_view.
      id = R.id.rocker_view;
      PTZRockerView rockerView = rootView.findViewById(id);
      if (rockerView == null) {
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

      // The final root cast repeats the one at the start of the block, so once that one succeeded
      // this one cannot fail.
      return new FragmentLivePtzHomeBinding((LinearLayout) rootView, clLiveFunctionRoot, clTips,
          ivDormant, ivWarn, layoutDormant, line, rockerView, tvCollectCurrent, tvLocationCurrent,
          zoomView);
    }
    // Reached only after a break; getResourceName turns the failed id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
