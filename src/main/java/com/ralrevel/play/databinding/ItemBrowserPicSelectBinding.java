/*
 * Binds item_browser_pic_select, whose root view is itself a PhotoView, so there are no children
 * to look up. bind checks the view for null and casts it, and the single field and getRoot both
 * refer to that same object.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

import java.util.Objects;

import uk.co.senab.photoview.PhotoView;

public final class ItemBrowserPicSelectBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photoView;

  private ItemBrowserPicSelectBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowserPicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowserPicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_browser_pic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserPicSelectBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // No id lookup happens, so a root that is not a PhotoView fails with ClassCastException rather
    // than the missing-id NullPointerException the other bindings here throw.
    PhotoView photoView = (PhotoView) rootView;

    return new ItemBrowserPicSelectBinding((PhotoView) rootView, photoView);
  }
}
