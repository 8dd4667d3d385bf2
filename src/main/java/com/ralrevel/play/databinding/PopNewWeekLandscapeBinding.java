/*
 * Binds the pop_new_week_landscape layout, a ConstraintLayout root holding a close image, two text
 * views and a WheelView. inflate builds the tree and passes it to bind. bind resolves the four
 * children in order and builds the holder, or throws naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.wheelview.view.WheelView;

public final class PopNewWeekLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView oneWeekIvClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as WheelView, so the view with ID wv_time must be that class or a subclass, or bind's
   * cast throws ClassCastException.
   */
  @NonNull
  public final WheelView wvTime;

  private PopNewWeekLandscapeBinding(@NonNull ConstraintLayout rootView,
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
  public static PopNewWeekLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewWeekLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_new_week_landscape, parent, false);
    // Attaching after inflate, rather than inside it, keeps the returned root as the inflated view
    // itself. parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewWeekLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.one_week_iv_close;
      ImageView oneWeekIvClose = (ImageView) rootView.findViewById(id);
      if (oneWeekIvClose == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_time;
      WheelView wvTime = (WheelView) rootView.findViewById(id);
      if (wvTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast needs the layout's top element
      // to be a ConstraintLayout.
      return new PopNewWeekLandscapeBinding((ConstraintLayout) rootView, oneWeekIvClose, tvSure,
          tvTitle, wvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
