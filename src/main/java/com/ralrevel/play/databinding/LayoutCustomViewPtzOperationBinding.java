/*
 * Wraps the R.layout.layout_custom_view_ptz_operation tree in an object that holds typed
 * references to four ImageViews and to the RelativeLayout root. Both inflate overloads end in
 * bind, and a caller can also pass an already inflated root to bind directly. bind looks up each
 * child once by id and fails with a NullPointerException that names the first id it could not
 * find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPtzOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ptzFavoritePointDown;

  @NonNull
  public final ImageView ptzFavoritePointLeft;

  @NonNull
  public final ImageView ptzFavoritePointRight;

  @NonNull
  public final ImageView ptzFavoritePointUp;

  /**
   * Same object as rootView; bind takes both from the root it is given.
   */
  @NonNull
  public final RelativeLayout ptzSmbIconLiveNarrow28Point;

  private LayoutCustomViewPtzOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ptzFavoritePointDown, @NonNull ImageView ptzFavoritePointLeft,
      @NonNull ImageView ptzFavoritePointRight, @NonNull ImageView ptzFavoritePointUp,
      @NonNull RelativeLayout ptzSmbIconLiveNarrow28Point) {
    this.rootView = rootView;
    this.ptzFavoritePointDown = ptzFavoritePointDown;
    this.ptzFavoritePointLeft = ptzFavoritePointLeft;
    this.ptzFavoritePointRight = ptzFavoritePointRight;
    this.ptzFavoritePointUp = ptzFavoritePointUp;
    this.ptzSmbIconLiveNarrow28Point = ptzSmbIconLiveNarrow28Point;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPtzOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPtzOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_view_ptz_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPtzOperationBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the absent view: if
    // ptz_favorite_point_left is missing, the message ends with its resource name and the right
    // and up lookups never run.
    int id;
    missingId: {
      id = R.id.ptz_favorite_point_down;
      ImageView ptzFavoritePointDown = rootView.findViewById(id);
      if (ptzFavoritePointDown == null) {
        break missingId;
      }

      id = R.id.ptz_favorite_point_left;
      ImageView ptzFavoritePointLeft = rootView.findViewById(id);
      if (ptzFavoritePointLeft == null) {
        break missingId;
      }

      id = R.id.ptz_favorite_point_right;
      ImageView ptzFavoritePointRight = rootView.findViewById(id);
      if (ptzFavoritePointRight == null) {
        break missingId;
      }

      id = R.id.ptz_favorite_point_up;
      ImageView ptzFavoritePointUp = rootView.findViewById(id);
      if (ptzFavoritePointUp == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout ptzSmbIconLiveNarrow28Point = (RelativeLayout) rootView;

      return new LayoutCustomViewPtzOperationBinding((RelativeLayout) rootView,
          ptzFavoritePointDown, ptzFavoritePointLeft, ptzFavoritePointRight, ptzFavoritePointUp,
          ptzSmbIconLiveNarrow28Point);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
