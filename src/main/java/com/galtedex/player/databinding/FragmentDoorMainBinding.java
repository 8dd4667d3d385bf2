/*
 * Binds the fragment_door_main layout: a LinearLayout root, aliased as clContent, holding two
 * FragmentContainerView slots. bind casts the root, then requires door_fragment_function and
 * fragment_door_play_main in that order. It throws a NullPointerException naming the first one
 * absent; with both found, it builds the instance through the private constructor.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class FragmentDoorMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final FragmentContainerView doorFragmentFunction;

  @NonNull
  public final FragmentContainerView fragmentDoorPlayMain;

  private FragmentDoorMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clContent,
      @NonNull FragmentContainerView doorFragmentFunction,
      @NonNull FragmentContainerView fragmentDoorPlayMain) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.doorFragmentFunction = doorFragmentFunction;
    this.fragmentDoorPlayMain = fragmentDoorPlayMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_door_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills clContent, so this cast needs no null check. It throws
      // ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout clContent = (LinearLayout) rootView;

      id = R.id.door_fragment_function;
      FragmentContainerView doorFragmentFunction = rootView.findViewById(id);
      if (doorFragmentFunction == null) {
        break missingId;
      }

      // The two containers share a type, so each field depends only on its ID. Exchanging the IDs
      // in the layout would exchange which container each field refers to.
      id = R.id.fragment_door_play_main;
      FragmentContainerView fragmentDoorPlayMain = rootView.findViewById(id);
      if (fragmentDoorPlayMain == null) {
        break missingId;
      }

      return new FragmentDoorMainBinding((LinearLayout) rootView, clContent, doorFragmentFunction,
          fragmentDoorPlayMain);
    }
    // Only the break paths reach here. For example, a missing fragment_door_play_main, after
    // door_fragment_function was found, produces a message naming fragment_door_play_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
