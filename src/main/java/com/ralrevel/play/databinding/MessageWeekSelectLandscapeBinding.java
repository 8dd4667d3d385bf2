/*
 * Binds the views of the message_week_select_landscape layout to typed fields so callers can reach
 * them without doing their own lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up nine child views by ID in a fixed order and stops at the first one
 * that is absent. Only bind calls the private constructor, so every instance holds non-null
 * references to all nine views plus the root, and the binding keeps no other state.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class MessageWeekSelectLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ConstraintLayout layoutPeriod;

  @NonNull
  public final ImageView oneWeekIvClose;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it just
   * stores the references it is given.
   */
  private MessageWeekSelectLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnter, @NonNull ConstraintLayout layoutPeriod,
      @NonNull ImageView oneWeekIvClose, @NonNull RecyclerView rcvList, @NonNull TextView tvName,
      @NonNull TextView tvNameValue, @NonNull TextView tvSelectTitle, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.layoutPeriod = layoutPeriod;
    this.oneWeekIvClose = oneWeekIvClose;
    this.rcvList = rcvList;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvSelectTitle = tvSelectTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageWeekSelectLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageWeekSelectLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; a given parent still lets
    // the inflater build layout parameters for the root. When attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.message_week_select_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageWeekSelectLandscapeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // Leaving this block by break skips the return and reaches the throw below; finishing all nine
    // lookups returns from inside it.
    missingId: {
      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.layout_period;
      ConstraintLayout layoutPeriod = rootView.findViewById(id);
      if (layoutPeriod == null) {
        break missingId;
      }

      id = R.id.one_week_iv_close;
      ImageView oneWeekIvClose = rootView.findViewById(id);
      if (oneWeekIvClose == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = rootView.findViewById(id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so bind also needs the root itself to be of that type,
      // or the cast throws ClassCastException.
      return new MessageWeekSelectLandscapeBinding((ConstraintLayout) rootView, ivEnter,
          layoutPeriod, oneWeekIvClose, rcvList, tvName, tvNameValue, tvSelectTitle, tvSure,
          tvTitle);
    }
    // Example: if iv_enter is found but layout_period is not, id still holds R.id.layout_period,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
