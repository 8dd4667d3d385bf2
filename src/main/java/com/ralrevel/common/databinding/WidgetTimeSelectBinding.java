/*
 * Binds the widget_time_select layout, a ConstraintLayout root with left and right ImageViews
 * around a time TextView. The inflate overloads build the tree and hand it to bind. bind exposes
 * the root as clRoot, finds the three children by ID, and throws a NullPointerException naming the
 * first absent one.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class WidgetTimeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as getRoot(); bind casts the root into both.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView timeLeftImg;

  @NonNull
  public final ImageView timeRightImg;

  @NonNull
  public final TextView timeTxt;

  private WidgetTimeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView timeLeftImg,
      @NonNull ImageView timeRightImg, @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.timeLeftImg = timeLeftImg;
    this.timeRightImg = timeRightImg;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent's layout params on the root. addView then runs only
    // when attachToParent is true, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, ahead of any missing-ID check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups go left image, right image, then text. The first absent view stops the block, and
      // its ID goes into the message.
      id = R.id.time_left_img;
      ImageView timeLeftImg = rootView.findViewById(id);
      if (timeLeftImg == null) {
        break missingId;
      }

      id = R.id.time_right_img;
      ImageView timeRightImg = rootView.findViewById(id);
      if (timeRightImg == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = rootView.findViewById(id);
      if (timeTxt == null) {
        break missingId;
      }

      return new WidgetTimeSelectBinding((ConstraintLayout) rootView, clRoot, timeLeftImg,
          timeRightImg, timeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
