/*
 * Provides typed fields for the play_window_record_time layout: an icon, a text and an inner
 * ConstraintLayout found by id. It also holds the root ConstraintLayout, exposed both as the
 * binding root and as clRoot. Both inflate overloads hand the inflated tree to bind, which checks
 * the three ids in order and either builds the binding or throws with the first missing one.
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

public final class PlayWindowRecordTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView playModuleRecordTimeIcon;

  @NonNull
  public final TextView playModuleRecordTimeTxt;

  @NonNull
  public final ConstraintLayout playModuleRecordTimeView;

  private PlayWindowRecordTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView playModuleRecordTimeIcon,
      @NonNull TextView playModuleRecordTimeTxt,
      @NonNull ConstraintLayout playModuleRecordTimeView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.playModuleRecordTimeIcon = playModuleRecordTimeIcon;
    this.playModuleRecordTimeTxt = playModuleRecordTimeTxt;
    this.playModuleRecordTimeView = playModuleRecordTimeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayWindowRecordTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayWindowRecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_window_record_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayWindowRecordTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is cast for clRoot at the start of the block, so a root of another type
      // throws ClassCastException before any id lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.play_module_record_time_icon;
      ImageView playModuleRecordTimeIcon = rootView.findViewById(id);
      if (playModuleRecordTimeIcon == null) {
        break missingId;
      }

      id = R.id.play_module_record_time_txt;
      TextView playModuleRecordTimeTxt = rootView.findViewById(id);
      if (playModuleRecordTimeTxt == null) {
        break missingId;
      }

      // Unlike clRoot, this ConstraintLayout comes from an id lookup, which also matches the root
      // if the root carries this id.
      id = R.id.play_module_record_time_view;
      ConstraintLayout playModuleRecordTimeView = rootView.findViewById(id);
      if (playModuleRecordTimeView == null) {
        break missingId;
      }

      return new PlayWindowRecordTimeBinding((ConstraintLayout) rootView, clRoot,
          playModuleRecordTimeIcon, playModuleRecordTimeTxt, playModuleRecordTimeView);
    }
    // Reached only through a break, with id naming the first of the three lookups that returned
    // null; an icon present but text missing gives play_module_record_time_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
