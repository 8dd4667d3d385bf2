/*
 * Binds the item_video_message_sub_hour layout. Its root FrameLayout is exposed both through
 * getRoot and as flHour, along with one TextView found by id. With a single child to check, bind
 * throws directly rather than breaking out of a labeled block.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemVideoMessageSubHourBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flHour;

  @NonNull
  public final TextView tvHour;

  private ItemVideoMessageSubHourBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flHour, @NonNull TextView tvHour) {
    this.rootView = rootView;
    this.flHour = flHour;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoMessageSubHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMessageSubHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through parent.addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_video_message_sub_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMessageSubHourBinding bind(@NonNull View rootView) {
    // Taken from the root rather than searched for, so only tv_hour can be missing. A root of
    // another type fails this cast first with ClassCastException.
    FrameLayout flHour = (FrameLayout) rootView;

    int id = R.id.tv_hour;
    TextView tvHour = rootView.findViewById(id);
    if (tvHour == null) {
      // The message carries the full resource name of tv_hour.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ItemVideoMessageSubHourBinding((FrameLayout) rootView, flHour, tvHour);
  }
}
