/*
 * Binds the pop_custom layout, whose root is a LinearLayout, to typed references for its three
 * children that carry ids. Both inflate overloads build the view tree and hand it to bind, which
 * can also take a tree inflated elsewhere. bind either returns a complete binding or throws, so no
 * field of a returned binding is left null.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PopCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout areaClick;

  @NonNull
  public final ImageView btnLeftPop;

  @NonNull
  public final FrameLayout popContainer;

  private PopCustomBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout areaClick,
      @NonNull ImageView btnLeftPop, @NonNull FrameLayout popContainer) {
    this.rootView = rootView;
    this.areaClick = areaClick;
    this.btnLeftPop = btnLeftPop;
    this.popContainer = popContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent, while
    // false keeps the root detached until the branch below adds it, and only if asked.
    View root = inflater.inflate(R.layout.pop_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCustomBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.area_click;
      RelativeLayout areaClick = rootView.findViewById(id);
      if (areaClick == null) {
        break missingId;
      }

      id = R.id.btn_left_pop;
      ImageView btnLeftPop = rootView.findViewById(id);
      if (btnLeftPop == null) {
        break missingId;
      }

      id = R.id.pop_container;
      FrameLayout popContainer = rootView.findViewById(id);
      if (popContainer == null) {
        break missingId;
      }

      return new PopCustomBinding((LinearLayout) rootView, areaClick, btnLeftPop, popContainer);
    }
    // Reached only through a break, so id still holds the first lookup that failed; if area_click
    // is found but btn_left_pop is not, the message names btn_left_pop and pop_container is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
