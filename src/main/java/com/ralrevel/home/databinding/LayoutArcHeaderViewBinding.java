/*
 * Binds the views of the layout_arc_header_view layout into typed public fields, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves six required children by id and passes them, with the
 * root, to the private constructor. The instance holds only final references, so it reflects the
 * tree it was built from and never queries it again. A missing child stops construction with a
 * NullPointerException that names the absent id.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.widgets.PointImageView;
import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView;

public final class LayoutArcHeaderViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to ConstraintLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final AppCompatTextView armStatusActv;

  @NonNull
  public final ConstraintLayout clTopRightArea;

  @NonNull
  public final DeviceInfoDisplayView didv;

  @NonNull
  public final RelativeLayout flStatusContainer;

  @NonNull
  public final View intervalView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutArcHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PointImageView acivMore, @NonNull AppCompatTextView armStatusActv,
      @NonNull ConstraintLayout clTopRightArea, @NonNull DeviceInfoDisplayView didv,
      @NonNull RelativeLayout flStatusContainer, @NonNull View intervalView) {
    this.rootView = rootView;
    this.acivMore = acivMore;
    this.armStatusActv = armStatusActv;
    this.clTopRightArea = clTopRightArea;
    this.didv = didv;
    this.flStatusContainer = flStatusContainer;
    this.intervalView = intervalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArcHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML cannot become layout params, and
    // the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArcHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. Attaching is done by the
    // addView below, so bind always receives the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_arc_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArcHeaderViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.aciv_more;
      PointImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.arm_status_actv;
      AppCompatTextView armStatusActv = rootView.findViewById(id);
      if (armStatusActv == null) {
        break missingId;
      }

      id = R.id.cl_top_right_area;
      ConstraintLayout clTopRightArea = rootView.findViewById(id);
      if (clTopRightArea == null) {
        break missingId;
      }

      id = R.id.didv;
      DeviceInfoDisplayView didv = rootView.findViewById(id);
      if (didv == null) {
        break missingId;
      }

      id = R.id.fl_status_container;
      RelativeLayout flStatusContainer = rootView.findViewById(id);
      if (flStatusContainer == null) {
        break missingId;
      }

      id = R.id.intervalView;
      View intervalView = rootView.findViewById(id);
      if (intervalView == null) {
        break missingId;
      }

      return new LayoutArcHeaderViewBinding((ConstraintLayout) rootView, acivMore, armStatusActv,
          clTopRightArea, didv, flStatusContainer, intervalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
