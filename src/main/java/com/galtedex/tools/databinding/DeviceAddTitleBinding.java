/*
 * Holds typed references to the views of the device_add_title layout, a title bar with a
 * RelativeLayout root. It has a centre text and image, left and right images, a right text, and a
 * divider. Callers get an instance from inflate, or from bind when they already have the view, for
 * example when the bar is nested in a larger layout as ActivityWifiCheckBinding does. bind checks
 * the required ids one at a time. The first missing id ends the search and is reported by resource
 * name in a NullPointerException.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;

public final class DeviceAddTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final ImageView titleCenterImage;

  @NonNull
  public final RelativeLayout titleCenterLayout;

  @NonNull
  public final LinearLayout titleCenterParent;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final ImageView titleLeftImage2;

  /**
   * This is the same object as the root, not a separate child view.
   */
  @NonNull
  public final RelativeLayout titlePreview;

  @NonNull
  public final ImageView titleRightImage;

  @NonNull
  public final ImageView titleRightImage2;

  @NonNull
  public final TextView titleRightText;

  private DeviceAddTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleCenter,
      @NonNull ImageView titleCenterImage, @NonNull RelativeLayout titleCenterLayout,
      @NonNull LinearLayout titleCenterParent, @NonNull View titleDivider,
      @NonNull ImageView titleLeftImage, @NonNull ImageView titleLeftImage2,
      @NonNull RelativeLayout titlePreview, @NonNull ImageView titleRightImage,
      @NonNull ImageView titleRightImage2, @NonNull TextView titleRightText) {
    this.rootView = rootView;
    this.titleCenter = titleCenter;
    this.titleCenterImage = titleCenterImage;
    this.titleCenterLayout = titleCenterLayout;
    this.titleCenterParent = titleCenterParent;
    this.titleDivider = titleDivider;
    this.titleLeftImage = titleLeftImage;
    this.titleLeftImage2 = titleLeftImage2;
    this.titlePreview = titlePreview;
    this.titleRightImage = titleRightImage;
    this.titleRightImage2 = titleRightImage2;
    this.titleRightText = titleRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAddTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own root. Attaching, when asked, happens
    // with addView. The one-argument inflate passes a null parent and skips that step.
    View root = inflater.inflate(R.layout.device_add_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAddTitleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first. If a check breaks out of the block, id holds the missing
    // view's id, which the message below turns into a name.
    missingId: {
      id = R.id.title_center;
      TextView titleCenter = rootView.findViewById(id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_center_image;
      ImageView titleCenterImage = rootView.findViewById(id);
      if (titleCenterImage == null) {
        break missingId;
      }

      id = R.id.title_center_layout;
      RelativeLayout titleCenterLayout = rootView.findViewById(id);
      if (titleCenterLayout == null) {
        break missingId;
      }

      id = R.id.title_center_parent;
      LinearLayout titleCenterParent = rootView.findViewById(id);
      if (titleCenterParent == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_left_image;
      ImageView titleLeftImage = rootView.findViewById(id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.title_left_image2;
      ImageView titleLeftImage2 = rootView.findViewById(id);
      if (titleLeftImage2 == null) {
        break missingId;
      }

      // There is no search and no null check here, because the root itself plays this role. A root
      // that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout titlePreview = (RelativeLayout) rootView;

      id = R.id.title_right_image;
      ImageView titleRightImage = rootView.findViewById(id);
      if (titleRightImage == null) {
        break missingId;
      }

      id = R.id.title_right_image2;
      ImageView titleRightImage2 = rootView.findViewById(id);
      if (titleRightImage2 == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView titleRightText = rootView.findViewById(id);
      if (titleRightText == null) {
        break missingId;
      }

      // Reached only after all ten searched views were found. The root is passed twice, once as
      // rootView and once as titlePreview.
      return new DeviceAddTitleBinding((RelativeLayout) rootView, titleCenter, titleCenterImage,
          titleCenterLayout, titleCenterParent, titleDivider, titleLeftImage, titleLeftImage2,
          titlePreview, titleRightImage, titleRightImage2, titleRightText);
    }
    // getResourceName gives the full package:type/name form of the id. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
