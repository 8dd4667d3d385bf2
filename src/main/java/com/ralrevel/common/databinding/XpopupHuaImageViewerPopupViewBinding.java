/*
 * Inflates the image viewer popup layout and holds typed references to its root and five child
 * views. Both inflate overloads end in bind, which looks up the children by id in a fixed order
 * and stops at the first one that is absent. It then throws a NullPointerException carrying that
 * id's resource name. The container field is not a separate child; it is the root itself cast to
 * FrameLayout. Every reference is final and set once in the private constructor, so an instance
 * exists only when every required view was found.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.BlankView;
import com.lxj.xpopup.widget.HackyViewPager;
import com.lxj.xpopup.widget.PhotoViewContainer;
import com.ralrevel.common.R;

public final class XpopupHuaImageViewerPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final PhotoViewContainer photoViewContainer;

  @NonNull
  public final BlankView placeholderView;

  @NonNull
  public final AppCompatTextView tvPagerIndicator;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   */
  private XpopupHuaImageViewerPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull FrameLayout container,
      @NonNull HackyViewPager pager, @NonNull PhotoViewContainer photoViewContainer,
      @NonNull BlankView placeholderView, @NonNull AppCompatTextView tvPagerIndicator) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.container = container;
    this.pager = pager;
    this.photoViewContainer = photoViewContainer;
    this.placeholderView = placeholderView;
    this.tvPagerIndicator = tvPagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupHuaImageViewerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupHuaImageViewerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand because inflating with attach set to true would return the parent, not the root
    // that bind needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout._xpopup_hua_image_viewer_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupHuaImageViewerPopupViewBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return, so the code after it runs only when a lookup
    // came back null, with id still holding that lookup's id.
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      // This runs after the close_iv lookup, so a missing close_iv is reported before this cast
      // can fail; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.pager;
      HackyViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.photoViewContainer;
      PhotoViewContainer photoViewContainer = rootView.findViewById(id);
      if (photoViewContainer == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      BlankView placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      AppCompatTextView tvPagerIndicator = rootView.findViewById(id);
      if (tvPagerIndicator == null) {
        break missingId;
      }

      return new XpopupHuaImageViewerPopupViewBinding((FrameLayout) rootView, closeIv, container,
          pager, photoViewContainer, placeholderView, tvPagerIndicator);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if pager
    // is absent, the message names the pager id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
