/*
 * Inflates the drawer_mark_point layout and hands back its root, a MarkPointListView. Callers can
 * only get an instance through inflate, because the constructor is private.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;
import com.galtedex.player.ui.view.MarkPointListView;

/**
 * Binds the drawer_mark_point layout, whose root is the mark point list itself.
 */
public final class DrawerMarkPointBinding implements ViewBinding {
  @NonNull
  private final MarkPointListView rootView;

  @NonNull
  public final MarkPointListView drawerMarkPoint;

  private DrawerMarkPointBinding(@NonNull MarkPointListView rootView) {
    this.rootView = rootView;
    // The layout's root is the list itself, so rootView and drawerMarkPoint are the same object.
    this.drawerMarkPoint = rootView;
  }

  @Override
  @NonNull
  public MarkPointListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMarkPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies its layout params.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.drawer_mark_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast holds only while the layout's root tag is a MarkPointListView; any other root would
    // throw ClassCastException here.
    return new DrawerMarkPointBinding((MarkPointListView) root);
  }
}
