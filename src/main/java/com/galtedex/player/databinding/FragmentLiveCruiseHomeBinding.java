/*
 * Binds the fragment_live_cruise_home layout: a ConstraintLayout root holding a button, a tips
 * group, two image views, a plain view under the id line and a FragmentContainerView slot. inflate
 * builds the tree and passes its root to bind, which looks up the six ids in the order written and
 * stops at the first one missing with a NullPointerException that names it. The root itself is not
 * a public field and is reached through getRoot.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class FragmentLiveCruiseHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCruise;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ImageView ivAddCruise;

  @NonNull
  public final ImageView ivWarn;

  /**
   * Declared as plain View, so no cast can fail for this id whatever class the layout gives it.
   */
  @NonNull
  public final View line;

  /**
   * The id message_fragment is also looked up by FragmentLiveCollectionPointHomeBinding; since
   * findViewById searches only the tree under the given root, each binding finds the view in its
   * own layout.
   */
  @NonNull
  public final FragmentContainerView messageFragment;

  private FragmentLiveCruiseHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddCruise, @NonNull ConstraintLayout clTips,
      @NonNull ImageView ivAddCruise, @NonNull ImageView ivWarn, @NonNull View line,
      @NonNull FragmentContainerView messageFragment) {
    this.rootView = rootView;
    this.btnAddCruise = btnAddCruise;
    this.clTips = clTips;
    this.ivAddCruise = ivAddCruise;
    this.ivWarn = ivWarn;
    this.line = line;
    this.messageFragment = messageFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCruiseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCruiseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done on the next lines, which need a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_cruise_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCruiseHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Checked first, so a tree missing btn_add_cruise reports that id even when every later view
      // is also missing.
      id = R.id.btn_add_cruise;
      Button btnAddCruise = rootView.findViewById(id);
      if (btnAddCruise == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      ConstraintLayout clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.iv_add_cruise;
      ImageView ivAddCruise = rootView.findViewById(id);
      if (ivAddCruise == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message_fragment;
      FragmentContainerView messageFragment = rootView.findViewById(id);
      if (messageFragment == null) {
        break missingId;
      }

      // Every lookup has passed by now, so all six views are non-null; only the root is cast here,
      // and a root that isn't a ConstraintLayout fails with ClassCastException.
      return new FragmentLiveCruiseHomeBinding((ConstraintLayout) rootView, btnAddCruise, clTips,
          ivAddCruise, ivWarn, line, messageFragment);
    }
    // Reached only through break; id holds the lookup that failed, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
