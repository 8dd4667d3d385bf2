/*
 * Inflates the view_empty_favorite layout and binds its RoundRectLinearLayout root and one
 * LinearLayout child. bind looks the child up by id and throws a NullPointerException naming it
 * when it is absent, so a returned holder always has both references.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectLinearLayout;

public final class ViewEmptyFavoriteBinding implements ViewBinding {
  @NonNull
  private final RoundRectLinearLayout rootView;

  /**
   * Held as a LinearLayout; the view under tv_create_favorite must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvCreateFavorite;

  private ViewEmptyFavoriteBinding(@NonNull RoundRectLinearLayout rootView,
      @NonNull LinearLayout tvCreateFavorite) {
    this.rootView = rootView;
    this.tvCreateFavorite = tvCreateFavorite;
  }

  @Override
  @NonNull
  public RoundRectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; attaching, if
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // With a single child there is only one possible id to report, tv_create_favorite.
      id = R.id.tv_create_favorite;
      LinearLayout tvCreateFavorite = rootView.findViewById(id);
      if (tvCreateFavorite == null) {
        break missingId;
      }

      // The root must be a RoundRectLinearLayout, the type getRoot returns, or this cast fails.
      return new ViewEmptyFavoriteBinding((RoundRectLinearLayout) rootView, tvCreateFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
