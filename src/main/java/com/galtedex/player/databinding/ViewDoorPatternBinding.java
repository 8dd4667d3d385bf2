/*
 * Binds the two views of the view_door_pattern layout, an image and a title text, to public final
 * fields. The layout is inflated straight into a parent that must not be null, and that parent
 * becomes the binding's root, so bind searches the parent for both children.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

import java.util.Objects;

public final class ViewDoorPatternBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final TextView tvPatternTitle;

  private ViewDoorPatternBinding(@NonNull View rootView, @NonNull ImageView ivPattern,
      @NonNull TextView tvPatternTitle) {
    this.rootView = rootView;
    this.ivPattern = ivPattern;
    this.tvPatternTitle = tvPatternTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoorPatternBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent and
    // returns parent, so the new views are found by searching the parent.
    inflater.inflate(R.layout.view_door_pattern, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDoorPatternBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pattern;
      ImageView ivPattern = rootView.findViewById(id);
      if (ivPattern == null) {
        break missingId;
      }

      id = R.id.tv_pattern_title;
      TextView tvPatternTitle = rootView.findViewById(id);
      if (tvPatternTitle == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any container type is accepted, unlike bindings whose
      // root is cast to a ConstraintLayout.
      return new ViewDoorPatternBinding(rootView, ivPattern, tvPatternTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
