/*
 * Binds the pop_one_week_landscape layout, rooted in a ConstraintLayout, to a close icon, confirm
 * and title text views and a single WheelView. inflate builds the tree and passes it to bind,
 * which resolves one_week_iv_close, tv_sure, tv_title and wv_time in that order and throws with
 * the first absent id's name.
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

import com.galtedex.core.ui.wheelview.view.WheelView;
import com.galtedex.player.R;

public final class PopOneWeekLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under one_week_iv_close rather than iv_close, so a layout using the plain iv_close id
   * instead would fail bind at its first lookup.
   */
  @NonNull
  public final ImageView oneWeekIvClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvTime;

  private PopOneWeekLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView oneWeekIvClose, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull WheelView wvTime) {
    this.rootView = rootView;
    this.oneWeekIvClose = oneWeekIvClose;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wvTime = wvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOneWeekLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOneWeekLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_one_week_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOneWeekLandscapeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.one_week_iv_close;
      ImageView oneWeekIvClose = rootView.findViewById(id);
      if (oneWeekIvClose == null) {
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

      id = R.id.wv_time;
      WheelView wvTime = rootView.findViewById(id);
      if (wvTime == null) {
        break missingId;
      }

      return new PopOneWeekLandscapeBinding((ConstraintLayout) rootView, oneWeekIvClose, tvSure,
          tvTitle, wvTime);
    }
    // A tree holding the first three ids but no wv_time reaches this line with id set to wv_time,
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
