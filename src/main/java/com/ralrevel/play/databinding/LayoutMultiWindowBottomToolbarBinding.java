/*
 * Binds the R.layout.layout_multi_window_bottom_toolbar content into a caller-supplied parent and
 * exposes two RecyclerViews found by id. Unlike the other bindings here, inflating always attaches
 * to parent, and the binding's root is that parent, not a view from the layout.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutMultiWindowBottomToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  private LayoutMultiWindowBottomToolbarBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiWindowBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated straight into it; a null parent throws
    // here with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups in bind
    // search the parent.
    inflater.inflate(R.layout.layout_multi_window_bottom_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMultiWindowBottomToolbarBinding bind(@NonNull View rootView) {
    // After a failed lookup, id names the missing RecyclerView; recyclerView1 is checked first.
    int id;
    missingId: {
      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      return new LayoutMultiWindowBottomToolbarBinding(rootView, recyclerView1, recyclerView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
