/*
 * Holds the views of the fragment_cancelled_ptz layout: a close button, two ConstraintLayout
 * groups, an indicator image and a PTZRockerView. The inflate overloads build the view tree from
 * the layout and pass it to bind. bind looks up all five children by ID in a fixed order and stops
 * at the first absent one with a NullPointerException carrying its resource name. The private
 * constructor runs only when every lookup succeeds, so every public field of a returned instance
 * is non-null.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.view.PTZRockerView;
import com.galtedex.player.R;

public final class FragmentCancelledPtzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout layoutIndicator;

  @NonNull
  public final ConstraintLayout layoutPtz;

  @NonNull
  public final ImageView ptzHorizontalIndicator;

  @NonNull
  public final PTZRockerView rockerView;

  private FragmentCancelledPtzBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout layoutIndicator,
      @NonNull ConstraintLayout layoutPtz, @NonNull ImageView ptzHorizontalIndicator,
      @NonNull PTZRockerView rockerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutIndicator = layoutIndicator;
    this.layoutPtz = layoutPtz;
    this.ptzHorizontalIndicator = ptzHorizontalIndicator;
    this.rockerView = rockerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelledPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelledPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cancelled_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelledPtzBinding bind(@NonNull View rootView) {
    int id;
    // No child is the root itself, so the root is cast only when the instance is built. A root
    // that is not a ConstraintLayout passes all lookups and then throws ClassCastException.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      ConstraintLayout layoutIndicator = rootView.findViewById(id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_ptz;
      ConstraintLayout layoutPtz = rootView.findViewById(id);
      if (layoutPtz == null) {
        break missingId;
      }

      id = R.id.ptz_horizontal_indicator;
      ImageView ptzHorizontalIndicator = rootView.findViewById(id);
      if (ptzHorizontalIndicator == null) {
        break missingId;
      }

      id = R.id.rocker_view;
      // findViewById is typed by the assignment, so a view with this ID but of another class makes
      // the implicit cast throw ClassCastException instead of reaching the null check.
      PTZRockerView rockerView = rootView.findViewById(id);
      if (rockerView == null) {
        break missingId;
      }

      return new FragmentCancelledPtzBinding((ConstraintLayout) rootView, btnClose, layoutIndicator,
          layoutPtz, ptzHorizontalIndicator, rockerView);
    }
    // This point is reached only through a break, so id holds the ID whose lookup returned null.
    // For example, if layout_ptz is absent, btn_close and layout_indicator were already found and
    // the message names layout_ptz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
