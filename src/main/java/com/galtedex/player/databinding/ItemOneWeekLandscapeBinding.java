/*
 * Binds the item_one_week_landscape layout, whose whole tree is a single TextView. Because of
 * this, bind does no child lookups and only checks and casts the view it is given.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

import java.util.Objects;

public final class ItemOneWeekLandscapeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView: both fields point at the inflated TextView.
   */
  @NonNull
  public final TextView tvRoot;

  private ItemOneWeekLandscapeBinding(@NonNull TextView rootView, @NonNull TextView tvRoot) {
    this.rootView = rootView;
    this.tvRoot = tvRoot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneWeekLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, then attaches by hand when asked.
   */
  @NonNull
  public static ItemOneWeekLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_one_week_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneWeekLandscapeBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is rootView. A root that is
    // not a TextView fails the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    TextView tvRoot = (TextView) rootView;

    return new ItemOneWeekLandscapeBinding((TextView) rootView, tvRoot);
  }
}
