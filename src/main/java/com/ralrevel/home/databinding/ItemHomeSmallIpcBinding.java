/*
 * Holds non-null references to the snapshot image, more button, name text, status view and top
 * container inside one item_home_small_ipc layout. Callers get an instance from either inflate
 * overload, or call bind on a root that is already inflated. bind resolves the five children in a
 * fixed order and throws on the first one that is absent. The root is cast to
 * RoundRectConstraintLayout and returned by getRoot.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.widgets.PointImageView;
import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.HomeDeviceStatusView;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeSmallIpcBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivDeviceSnapshot;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final AppCompatTextView actvDeviceName;

  @NonNull
  public final HomeDeviceStatusView hdsv;

  @NonNull
  public final ConstraintLayout rrclTopContainer;

  private ItemHomeSmallIpcBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivDeviceSnapshot, @NonNull PointImageView acivMore,
      @NonNull AppCompatTextView actvDeviceName, @NonNull HomeDeviceStatusView hdsv,
      @NonNull ConstraintLayout rrclTopContainer) {
    this.rootView = rootView;
    this.acivDeviceSnapshot = acivDeviceSnapshot;
    this.acivMore = acivMore;
    this.actvDeviceName = actvDeviceName;
    this.hdsv = hdsv;
    this.rrclTopContainer = rrclTopContainer;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSmallIpcBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the three-argument overload with no parent and no attachment, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSmallIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added explicitly below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_home_small_ipc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSmallIpcBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the code after this block always knows which view
    // was missing.
    missingId: {
      id = R.id.aciv_device_snapshot;
      AppCompatImageView acivDeviceSnapshot = rootView.findViewById(id);
      if (acivDeviceSnapshot == null) {
        break missingId;
      }

      id = R.id.aciv_more;
      PointImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.actv_device_name;
      AppCompatTextView actvDeviceName = rootView.findViewById(id);
      if (actvDeviceName == null) {
        break missingId;
      }

      id = R.id.hdsv;
      HomeDeviceStatusView hdsv = rootView.findViewById(id);
      if (hdsv == null) {
        break missingId;
      }

      id = R.id.rrcl_top_container;
      // The assignment does a checked cast. If a view of an unrelated type sits at this ID, it
      // fails with ClassCastException rather than the missing-view error.
      ConstraintLayout rrclTopContainer = rootView.findViewById(id);
      if (rrclTopContainer == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a wrong root type shows up
      // only for layouts that are otherwise complete.
      return new ItemHomeSmallIpcBinding((RoundRectConstraintLayout) rootView, acivDeviceSnapshot,
          acivMore, actvDeviceName, hdsv, rrclTopContainer);
    }
    // Reached only by a break. It resolves the failing numeric ID to its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
