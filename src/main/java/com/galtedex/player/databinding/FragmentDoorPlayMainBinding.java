/*
 * Binds the fragment_door_play_main layout, whose ConstraintLayout root holds two sub-trees that
 * are each exposed as their own binding object. inflate builds the tree and calls bind, which
 * finds the two sub-trees by id and hands each found view to the matching binding's bind. A
 * missing id stops bind at once with a NullPointerException naming it.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class FragmentDoorPlayMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by FragmentDoorPlayBinding.bind on the view found under fragment_door_play, so its
   * fields point into that sub-tree and its getRoot is that view, not this binding's root.
   */
  @NonNull
  public final FragmentDoorPlayBinding fragmentDoorPlay;

  @NonNull
  public final ConstraintLayout fragmentDoorPlayMain;

  @NonNull
  public final LayoutPlayFunctionBarBinding layoutPlayFunctionBar;

  private FragmentDoorPlayMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentDoorPlayBinding fragmentDoorPlay,
      @NonNull ConstraintLayout fragmentDoorPlayMain,
      @NonNull LayoutPlayFunctionBarBinding layoutPlayFunctionBar) {
    this.rootView = rootView;
    this.fragmentDoorPlay = fragmentDoorPlay;
    this.fragmentDoorPlayMain = fragmentDoorPlayMain;
    this.layoutPlayFunctionBar = layoutPlayFunctionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorPlayMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorPlayMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_door_play_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorPlayMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.fragment_door_play;
      View fragmentDoorPlay = rootView.findViewById(id);
      if (fragmentDoorPlay == null) {
        break missingId;
      }
      // That bind casts the found view to ConstraintLayout and checks its own ids; if one is
      // missing, the exception names that inner id and layout_play_function_bar is never looked
      // up.
      FragmentDoorPlayBinding binding_fragmentDoorPlay = FragmentDoorPlayBinding.bind(fragmentDoorPlay);

      // Same object as rootView; since this cast comes after the first lookup, a tree without
      // fragment_door_play fails on that id before the root's class is checked.
      ConstraintLayout fragmentDoorPlayMain = (ConstraintLayout) rootView;

      id = R.id.layout_play_function_bar;
      View layoutPlayFunctionBar = rootView.findViewById(id);
      if (layoutPlayFunctionBar == null) {
        break missingId;
      }
      LayoutPlayFunctionBarBinding binding_layoutPlayFunctionBar = LayoutPlayFunctionBarBinding.bind(layoutPlayFunctionBar);

      return new FragmentDoorPlayMainBinding((ConstraintLayout) rootView,
          binding_fragmentDoorPlay, fragmentDoorPlayMain, binding_layoutPlayFunctionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
