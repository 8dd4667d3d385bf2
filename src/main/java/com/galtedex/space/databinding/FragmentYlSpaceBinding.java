/*
 * Binds the fragment_yl_space layout, a ConstraintLayout root containing a MyLoadRefreshLayout, a
 * RecyclerView and six TextViews, to public typed fields. inflate builds the tree and passes it to
 * bind. bind looks up the eight children in a fixed order and stops at the first one absent, so an
 * instance exists only when all are found. The fields are final and set once in the private
 * constructor.
 */
package com.galtedex.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.widget.MyLoadRefreshLayout;
import com.galtedex.space.R;

public final class FragmentYlSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyLoadRefreshLayout lryLayout;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvCreateTeam;

  @NonNull
  public final TextView tvJoinTeam;

  @NonNull
  public final TextView tvMySpace;

  @NonNull
  public final TextView tvMyTeamIv;

  @NonNull
  public final TextView tvMyTeamName;

  @NonNull
  public final TextView tvPersonSpace;

  private FragmentYlSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyLoadRefreshLayout lryLayout, @NonNull RecyclerView rcvList,
      @NonNull TextView tvCreateTeam, @NonNull TextView tvJoinTeam, @NonNull TextView tvMySpace,
      @NonNull TextView tvMyTeamIv, @NonNull TextView tvMyTeamName,
      @NonNull TextView tvPersonSpace) {
    this.rootView = rootView;
    this.lryLayout = lryLayout;
    this.rcvList = rcvList;
    this.tvCreateTeam = tvCreateTeam;
    this.tvJoinTeam = tvJoinTeam;
    this.tvMySpace = tvMySpace;
    this.tvMyTeamIv = tvMyTeamIv;
    this.tvMyTeamName = tvMyTeamName;
    this.tvPersonSpace = tvPersonSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYlSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYlSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's LayoutParams apply to the root's
    // layout attributes without adding it. The addView below attaches it only when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_yl_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYlSpaceBinding bind(@NonNull View rootView) {
    int id;
    // The shared id is assigned before each lookup so that after a break it names the missing
    // view. For example, if tv_join_team is absent, the first three lookups succeed and the
    // exception message ends with that id's resource name.
    missingId: {
      id = R.id.lry_layout;
      MyLoadRefreshLayout lryLayout = (MyLoadRefreshLayout) rootView.findViewById(id);
      if (lryLayout == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = (RecyclerView) rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tv_create_team;
      TextView tvCreateTeam = (TextView) rootView.findViewById(id);
      if (tvCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_join_team;
      TextView tvJoinTeam = (TextView) rootView.findViewById(id);
      if (tvJoinTeam == null) {
        break missingId;
      }

      id = R.id.tv_my_space;
      TextView tvMySpace = (TextView) rootView.findViewById(id);
      if (tvMySpace == null) {
        break missingId;
      }

      id = R.id.tv_my_team_iv;
      TextView tvMyTeamIv = (TextView) rootView.findViewById(id);
      if (tvMyTeamIv == null) {
        break missingId;
      }

      id = R.id.tv_my_team_name;
      TextView tvMyTeamName = (TextView) rootView.findViewById(id);
      if (tvMyTeamName == null) {
        break missingId;
      }

      id = R.id.tv_person_space;
      TextView tvPersonSpace = (TextView) rootView.findViewById(id);
      if (tvPersonSpace == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentYlSpaceBinding((ConstraintLayout) rootView, lryLayout, rcvList,
          tvCreateTeam, tvJoinTeam, tvMySpace, tvMyTeamIv, tvMyTeamName, tvPersonSpace);
    }
    // getResourceName returns the full "package:type/entry" form, which is appended after the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
