/*
 * Binds the fragment_door_business layout, exposing a DoorTabView and a ViewPager2 under a
 * ConstraintLayout root. bind finds tl_bottom, then vp_content. The first one absent ends the
 * labeled block, and its resource name goes into a NullPointerException; on success, both are
 * passed to the private constructor.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galtedex.player.R;
import com.galtedex.player.humanoidui.view.DoorTabView;

public final class FragmentDoorBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoorTabView tlBottom;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentDoorBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoorTabView tlBottom, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.tlBottom = tlBottom;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent while attachment is left to addView below, which throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_door_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorBusinessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl_bottom;
      DoorTabView tlBottom = rootView.findViewById(id);
      if (tlBottom == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing ID.
      return new FragmentDoorBusinessBinding((ConstraintLayout) rootView, tlBottom, vpContent);
    }
    // If tl_bottom is absent, vp_content is never searched and the message names tl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
