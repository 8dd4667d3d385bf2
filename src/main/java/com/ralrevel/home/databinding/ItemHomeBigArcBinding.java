/*
 * Binds item_home_big_arc, whose only exposed child is the cl_top_container header, wrapped in a
 * LayoutArcHeaderViewBinding. Its shape matches the list variant but uses a different layout
 * resource and a different header binding type, so the two holders are not interchangeable.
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

public final class ItemHomeBigArcBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final LayoutArcHeaderViewBinding clTopContainer;

  private ItemHomeBigArcBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull LayoutArcHeaderViewBinding clTopContainer) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBigArcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigArcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_big_arc, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException at addView, so
    // a parent must be passed whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigArcBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_top_container;
      View clTopContainer = rootView.findViewById(id);
      if (clTopContainer == null) {
        break missingId;
      }
      // findViewById searches rootView and its descendants. The header binding then receives only
      // the container's subtree, so it resolves its children relative to that container, not the
      // whole item.
      LayoutArcHeaderViewBinding binding_clTopContainer = LayoutArcHeaderViewBinding.bind(clTopContainer);

      return new ItemHomeBigArcBinding((RoundRectConstraintLayout) rootView, binding_clTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
