/*
 * Binds the app-guide layout: a RelativeLayout root holding an ImageButton and a ViewPager2, each
 * exposed as a final field. inflate builds the tree from the layout resource and passes the root
 * to bind. bind checks loop_btn first, then loopviewpager, and only then creates the binding. A
 * missing child stops bind with a NullPointerException naming that child, so no partial binding is
 * returned.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galtedex.my.R;

public final class ActivityAppGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton loopBtn;

  @NonNull
  public final ViewPager2 loopviewpager;

  private ActivityAppGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton loopBtn,
      @NonNull ViewPager2 loopviewpager) {
    this.rootView = rootView;
    this.loopBtn = loopBtn;
    this.loopviewpager = loopviewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loop_btn;
      ImageButton loopBtn = rootView.findViewById(id);
      if (loopBtn == null) {
        break missingId;
      }

      // This runs only once loop_btn has been found. If both views were absent, the error would
      // name loop_btn, because that check runs first.
      id = R.id.loopviewpager;
      ViewPager2 loopviewpager = rootView.findViewById(id);
      if (loopviewpager == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityAppGuideBinding((RelativeLayout) rootView, loopBtn, loopviewpager);
    }
    // id still holds whichever of the two ids failed its lookup, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
