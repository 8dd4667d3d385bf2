/*
 * Builds a typed holder for the views of the layout_play_channel_select resource, either by
 * inflating that layout or by binding an already inflated root. Both inflate overloads funnel into
 * bind, which finds each required child by id under the root and stores it in a public final
 * field. The first child that cannot be found stops the binding with a NullPointerException that
 * names its resource id. The root itself is exposed twice: through getRoot and as the rlRoot
 * field.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.button.HDButton;
import com.ralrevel.play.R;

public final class LayoutPlayChannelSelectBinding implements ViewBinding {
  /**
   * The inflated or bound root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space bottom;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final HDButton btnPlay;

  @NonNull
  public final AppCompatCheckBox cbAllSelect;

  @NonNull
  public final View divider1;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvChannelGroup;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has checked
   * for null.
   */
  private LayoutPlayChannelSelectBinding(@NonNull RelativeLayout rootView, @NonNull Space bottom,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnDelete, @NonNull HDButton btnPlay,
      @NonNull AppCompatCheckBox cbAllSelect, @NonNull View divider1,
      @NonNull AppCompatEditText etSearch, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llBottom, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSearch, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvChannelGroup, @NonNull TextView tvLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnPlay = btnPlay;
    this.cbAllSelect = cbAllSelect;
    this.divider1 = divider1;
    this.etSearch = etSearch;
    this.flTitle = flTitle;
    this.ivSearch = ivSearch;
    this.llBottom = llBottom;
    this.llEmpty = llEmpty;
    this.llSearch = llSearch;
    this.rlRoot = rlRoot;
    this.rvChannelGroup = rvChannelGroup;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout params come only
   * from the layout file and the root is left detached.
   */
  @NonNull
  public static LayoutPlayChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the parent type
    // while leaving attachment to the step below, so the root view is what gets returned and
    // bound.
    View root = inflater.inflate(R.layout.layout_play_channel_select, parent, false);
    if (attachToParent) {
      // A parent is required whenever attachToParent is true; a null parent fails here before any
      // binding happens.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPlayChannelSelectBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id" so a missing view can be reported by name.
    int id;
    // The success path returns from inside this block; every break leaves it and falls through to
    // the throw below with the failing id still set.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // order is reported.
      id = R.id.bottom;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id. A view with the id but of another class fails at the assignment with a
      // ClassCastException instead.
      Space bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_play;
      HDButton btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cb_all_select;
      AppCompatCheckBox cbAllSelect = rootView.findViewById(id);
      if (cbAllSelect == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      // No lookup and no id change here; if the root is not a RelativeLayout this cast throws a
      // ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rv_channel_group;
      RecyclerView rvChannelGroup = rootView.findViewById(id);
      if (rvChannelGroup == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPlayChannelSelectBinding((RelativeLayout) rootView, bottom, btnClose,
          btnDelete, btnPlay, cbAllSelect, divider1, etSearch, flTitle, ivSearch, llBottom,
          llEmpty, llSearch, rlRoot, rvChannelGroup, tvLoading, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
