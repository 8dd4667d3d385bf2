/*
 * Wraps the item_home_arc_for_list layout: a rounded root plus one header container bound through
 * LayoutArcHeaderViewForListBinding. Callers can inflate the layout here or hand an existing root
 * to bind. Either way, the holder is built only after cl_top_container is found.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeArcForListBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final LayoutArcHeaderViewForListBinding clTopContainer;

  private ItemHomeArcForListBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull LayoutArcHeaderViewForListBinding clTopContainer) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeArcForListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeArcForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView below does it instead. With
    // attachToParent true, the root is appended as parent's last child.
    View root = inflater.inflate(R.layout.item_home_arc_for_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeArcForListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_top_container;
      View clTopContainer = rootView.findViewById(id);
      if (clTopContainer == null) {
        break missingId;
      }
      LayoutArcHeaderViewForListBinding binding_clTopContainer = LayoutArcHeaderViewForListBinding.bind(clTopContainer);

      // The root cast comes last and needs the layout's root element to be a
      // RoundRectConstraintLayout, otherwise it throws ClassCastException.
      return new ItemHomeArcForListBinding((RoundRectConstraintLayout) rootView,
          binding_clTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
