/*
 * Binds the device base-info layout, whose root is a RoundRectConstraintLayout, to typed fields
 * for two image views and two text views. The inflate overloads create the tree and delegate to
 * bind. bind resolves the four children in declaration order and throws, naming the first missing
 * id. Nothing beyond the root and these references is stored.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class FragmentDeviceBaseInfoBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatTextView acivDeviceDetailDesc;

  @NonNull
  public final AppCompatTextView acivDeviceDetailExt;

  @NonNull
  public final AppCompatImageView acivDeviceDetailIcon;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found in the tree.
   */
  private FragmentDeviceBaseInfoBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull AppCompatImageView acivClose, @NonNull AppCompatTextView acivDeviceDetailDesc,
      @NonNull AppCompatTextView acivDeviceDetailExt,
      @NonNull AppCompatImageView acivDeviceDetailIcon) {
    this.rootView = rootView;
    this.acivClose = acivClose;
    this.acivDeviceDetailDesc = acivDeviceDetailDesc;
    this.acivDeviceDetailExt = acivDeviceDetailExt;
    this.acivDeviceDetailIcon = acivDeviceDetailIcon;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout
    // attributes the XML sets on its root are not applied here; use the three-argument form when
    // the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBaseInfoBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.aciv_close;
      // findViewById searches rootView and its descendants, and the assignment casts the result,
      // so a view with this id but of another type throws ClassCastException instead of reaching
      // the null check.
      AppCompatImageView acivClose = rootView.findViewById(id);
      if (acivClose == null) {
        break missingId;
      }

      id = R.id.aciv_device_detail_desc;
      AppCompatTextView acivDeviceDetailDesc = rootView.findViewById(id);
      if (acivDeviceDetailDesc == null) {
        break missingId;
      }

      id = R.id.aciv_device_detail_ext;
      AppCompatTextView acivDeviceDetailExt = rootView.findViewById(id);
      if (acivDeviceDetailExt == null) {
        break missingId;
      }

      id = R.id.aciv_device_detail_icon;
      AppCompatImageView acivDeviceDetailIcon = rootView.findViewById(id);
      if (acivDeviceDetailIcon == null) {
        break missingId;
      }

      return new FragmentDeviceBaseInfoBinding((RoundRectConstraintLayout) rootView, acivClose,
          acivDeviceDetailDesc, acivDeviceDetailExt, acivDeviceDetailIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
