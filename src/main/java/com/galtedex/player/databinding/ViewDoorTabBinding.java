/*
 * Binds the view_door_tab layout, a ConstraintLayout holding two tabs that each have an image, an
 * indicator image and a text, to public final fields numbered 1 and 2. inflate builds the layout
 * without attaching it, adds it to the parent on request, and passes the inflated root to bind.
 * bind resolves the six children in a fixed order and throws a NullPointerException carrying the
 * resource name of the first missing one, so every field of a returned binding is non-null.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class ViewDoorTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabImg1;

  @NonNull
  public final ImageView tabImg2;

  @NonNull
  public final ImageView tabIndicator1;

  @NonNull
  public final ImageView tabIndicator2;

  @NonNull
  public final TextView tabText1;

  @NonNull
  public final TextView tabText2;

  private ViewDoorTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tabImg1,
      @NonNull ImageView tabImg2, @NonNull ImageView tabIndicator1,
      @NonNull ImageView tabIndicator2, @NonNull TextView tabText1, @NonNull TextView tabText2) {
    this.rootView = rootView;
    this.tabImg1 = tabImg1;
    this.tabImg2 = tabImg2;
    this.tabIndicator1 = tabIndicator1;
    this.tabIndicator2 = tabIndicator2;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoorTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so the caller supplies
    // them when it later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDoorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_door_tab, parent, false);
    if (attachToParent) {
      // The view is added only after inflation so that bind still gets the inflated root;
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDoorTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the code after the block can name whichever view
    // broke the chain; if tab_indicator_2 is absent, the three earlier lookups succeed and the
    // message names tab_indicator_2.
    missingId: {
      id = R.id.tab_img_1;
      ImageView tabImg1 = rootView.findViewById(id);
      if (tabImg1 == null) {
        break missingId;
      }

      id = R.id.tab_img_2;
      ImageView tabImg2 = rootView.findViewById(id);
      if (tabImg2 == null) {
        break missingId;
      }

      id = R.id.tab_indicator_1;
      ImageView tabIndicator1 = rootView.findViewById(id);
      if (tabIndicator1 == null) {
        break missingId;
      }

      id = R.id.tab_indicator_2;
      ImageView tabIndicator2 = rootView.findViewById(id);
      if (tabIndicator2 == null) {
        break missingId;
      }

      id = R.id.tab_text_1;
      TextView tabText1 = rootView.findViewById(id);
      if (tabText1 == null) {
        break missingId;
      }

      id = R.id.tab_text_2;
      TextView tabText2 = rootView.findViewById(id);
      if (tabText2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, matching getRoot's
      // return type.
      return new ViewDoorTabBinding((ConstraintLayout) rootView, tabImg1, tabImg2, tabIndicator1,
          tabIndicator2, tabText1, tabText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
