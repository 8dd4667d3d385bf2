/*
 * Inflates the layout_nvr_header_view layout and holds direct references to its root
 * ConstraintLayout and seven child views, so callers read them as fields instead of searching the
 * view tree. Both inflate overloads end in bind, which looks up each child by id in a fixed order.
 * It either builds the holder or throws, naming the first id it could not find. The constructor is
 * private and called only from bind after every lookup has succeeded, so every public field of a
 * returned holder is non-null.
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
import com.ralrevel.widget.DeviceIconImageView;

public final class LayoutNvrHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceIconImageView acivDeviceIcon;

  @NonNull
  public final AppCompatImageView acivExport;

  @NonNull
  public final PointImageView acivMore;

  @NonNull
  public final AppCompatImageView acivPlayAll;

  @NonNull
  public final AppCompatImageView acivSubitemsArrow;

  @NonNull
  public final AppCompatTextView actvDeviceName;

  @NonNull
  public final ConstraintLayout llNameContainer;

  private LayoutNvrHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceIconImageView acivDeviceIcon, @NonNull AppCompatImageView acivExport,
      @NonNull PointImageView acivMore, @NonNull AppCompatImageView acivPlayAll,
      @NonNull AppCompatImageView acivSubitemsArrow, @NonNull AppCompatTextView actvDeviceName,
      @NonNull ConstraintLayout llNameContainer) {
    this.rootView = rootView;
    this.acivDeviceIcon = acivDeviceIcon;
    this.acivExport = acivExport;
    this.acivMore = acivMore;
    this.acivPlayAll = acivPlayAll;
    this.acivSubitemsArrow = acivSubitemsArrow;
    this.actvDeviceName = actvDeviceName;
    this.llNameContainer = llNameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNvrHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a container
    // and the caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNvrHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the inflated layout itself
    // rather than parent; a non-null parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.layout_nvr_header_view, parent, false);
    if (attachToParent) {
      // A caller that sets attachToParent must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNvrHeaderViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds exactly the id that
      // failed; for example, if aciv_more is missing, the two views already found are dropped and
      // id equals R.id.aciv_more.
      id = R.id.aciv_device_icon;
      DeviceIconImageView acivDeviceIcon = rootView.findViewById(id);
      if (acivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.aciv_export;
      AppCompatImageView acivExport = rootView.findViewById(id);
      if (acivExport == null) {
        break missingId;
      }

      id = R.id.aciv_more;
      PointImageView acivMore = rootView.findViewById(id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.aciv_play_all;
      AppCompatImageView acivPlayAll = rootView.findViewById(id);
      if (acivPlayAll == null) {
        break missingId;
      }

      id = R.id.aciv_subitems_arrow;
      AppCompatImageView acivSubitemsArrow = rootView.findViewById(id);
      if (acivSubitemsArrow == null) {
        break missingId;
      }

      id = R.id.actv_device_name;
      AppCompatTextView actvDeviceName = rootView.findViewById(id);
      if (actvDeviceName == null) {
        break missingId;
      }

      id = R.id.ll_name_container;
      ConstraintLayout llNameContainer = rootView.findViewById(id);
      if (llNameContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the passed view must itself be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new LayoutNvrHeaderViewBinding((ConstraintLayout) rootView, acivDeviceIcon, acivExport,
          acivMore, acivPlayAll, acivSubitemsArrow, actvDeviceName, llNameContainer);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
