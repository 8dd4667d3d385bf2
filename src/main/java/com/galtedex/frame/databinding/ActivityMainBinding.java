/*
 * Holds typed references to the status bar view, the bottom TabLayout and the ViewPager2 of the
 * activity_main layout. inflate builds the layout, then hands its root to bind. bind looks up each
 * required child by ID and stops at the first one that is absent. The root is cast to
 * LinearLayout, so the layout must have that root type.
 */
package com.galtedex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtedex.frame.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tlBottom;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull View statusBar,
      @NonNull TabLayout tlBottom, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tlBottom = tlBottom;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root's layout_ attributes no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand so that the return value is the layout
    // root, not the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so when the block breaks, id names the
    // first missing view. A view found with the right ID but the wrong type throws
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tl_bottom;
      TabLayout tlBottom = rootView.findViewById(id);
      if (tlBottom == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, statusBar, tlBottom, vpContent);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
