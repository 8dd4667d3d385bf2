/*
 * Binds common_page_title, a RelativeLayout whose root is exposed both through getRoot and as
 * commonTitle. It also holds a centre TextView, a centre ImageView, two centre layouts, two left
 * and two right ImageViews and a right TextView. inflate creates the tree and hands it to bind.
 * bind casts the root, then resolves nine children by id in a fixed order and throws on the first
 * one missing, so every public field of a constructed binding is non-null.
 */
package com.ralrevel.common.databinding;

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

import com.ralrevel.common.R;

public final class CommonPageTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout commonTitle;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final ImageView titleCenterImage;

  @NonNull
  public final RelativeLayout titleCenterLayout;

  @NonNull
  public final LinearLayout titleCenterParent;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final ImageView titleLeftImage2;

  @NonNull
  public final ImageView titleRightImage;

  @NonNull
  public final ImageView titleRightImage2;

  @NonNull
  public final TextView titleRightText;

  private CommonPageTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commonTitle, @NonNull TextView titleCenter,
      @NonNull ImageView titleCenterImage, @NonNull RelativeLayout titleCenterLayout,
      @NonNull LinearLayout titleCenterParent, @NonNull ImageView titleLeftImage,
      @NonNull ImageView titleLeftImage2, @NonNull ImageView titleRightImage,
      @NonNull ImageView titleRightImage2, @NonNull TextView titleRightText) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.titleCenter = titleCenter;
    this.titleCenterImage = titleCenterImage;
    this.titleCenterLayout = titleCenterLayout;
    this.titleCenterParent = titleCenterParent;
    this.titleLeftImage = titleLeftImage;
    this.titleLeftImage2 = titleLeftImage2;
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
  public static CommonPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only supplying layout params. addView attaches it
    // when attachToParent is true, and a non-null parent is then needed.
    View root = inflater.inflate(R.layout.common_page_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPageTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException without any id being reported.
      RelativeLayout commonTitle = (RelativeLayout) rootView;
      // id is reassigned before each lookup and read only after a break, so the error names the
      // first missing view in this order. A tree lacking both title_left_image2 and
      // title_right_text reports title_left_image2.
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
      // The declared types drive the casts: a view with this id that is not a RelativeLayout
      // throws ClassCastException instead of breaking out, and the same holds for each lookup.
      RelativeLayout titleCenterLayout = rootView.findViewById(id);
      if (titleCenterLayout == null) {
        break missingId;
      }

      id = R.id.title_center_parent;
      LinearLayout titleCenterParent = rootView.findViewById(id);
      if (titleCenterParent == null) {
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

      return new CommonPageTitleBinding((RelativeLayout) rootView, commonTitle, titleCenter,
          titleCenterImage, titleCenterLayout, titleCenterParent, titleLeftImage, titleLeftImage2,
          titleRightImage, titleRightImage2, titleRightText);
    }
    // Reached only through a break; the message holds the package-qualified resource name that
    // getResourceName returns for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
