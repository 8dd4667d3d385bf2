/*
 * Binds fragment_close_account_team_my, exposing its title, notice text, RecyclerView and next
 * button. bind resolves the four ids in layout order and stops at the first one not found, turning
 * its resource name into a NullPointerException. Otherwise it returns a binding whose root is the
 * ConstraintLayout passed in. No adapter is set here; the caller attaches one through the
 * recyclerView field.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;

/**
 * Binding for fragment_close_account_team_my, the list of teams that block closing the account, its notice and the next button.
 */
public final class FragmentCloseAccountTeamMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnNext;

  private FragmentCloseAccountTeamMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle title,
      @NonNull TextView textView,
      @NonNull RecyclerView recyclerView,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.title = title;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseAccountTeamMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseAccountTeamMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_close_account_team_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseAccountTeamMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes id before its lookup, so whichever break fires, the code after the block
    // reports the right view. When all four are found the block returns, and that code never runs.
    missingId: {
      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      return new FragmentCloseAccountTeamMyBinding((ConstraintLayout) rootView, title, textView, recyclerView, btnNext);
    }
    // Reached only through a break, so id holds the id of the view that was just looked up and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
