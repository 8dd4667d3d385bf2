/*
 * Gives typed access to the views of the fragment_list_wifi layout, including a RecyclerView, a
 * MyLoadRefreshLayout and a DeviceAddTitleView. The inflate overloads build the layout and hand
 * its root to bind, which may also be called with a root inflated elsewhere. bind looks up
 * seventeen required children by ID in a fixed order and stops at the first miss. It either
 * returns a binding that holds every one or throws an exception naming the missing view. All
 * references are final, so a binding stays tied to the view tree it was built from.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.widget.MyLoadRefreshLayout;
import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

public final class FragmentListWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot; every child field was found under this view by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView imgEmptyBg;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final ConstraintLayout layoutOther;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutWifiNone;

  @NonNull
  public final View linePassword;

  @NonNull
  public final View lineWifiSelect;

  @NonNull
  public final RecyclerView recyclerViewWifiList;

  @NonNull
  public final MyLoadRefreshLayout refreshLoad;

  @NonNull
  public final ImageView stayLine;

  @NonNull
  public final TextView titleOther;

  @NonNull
  public final TextView titleWifiSelect;

  @NonNull
  public final TextView tvTitleOne;

  @NonNull
  public final TextView tvTitleTwo;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  private FragmentListWifiBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnRefresh, @NonNull ImageView imgEmptyBg, @NonNull ImageView imgWifi,
      @NonNull ConstraintLayout layoutOther, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout layoutWifiNone, @NonNull View linePassword,
      @NonNull View lineWifiSelect, @NonNull RecyclerView recyclerViewWifiList,
      @NonNull MyLoadRefreshLayout refreshLoad, @NonNull ImageView stayLine,
      @NonNull TextView titleOther, @NonNull TextView titleWifiSelect, @NonNull TextView tvTitleOne,
      @NonNull TextView tvTitleTwo, @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRefresh = btnRefresh;
    this.imgEmptyBg = imgEmptyBg;
    this.imgWifi = imgWifi;
    this.layoutOther = layoutOther;
    this.layoutTitle = layoutTitle;
    this.layoutWifiNone = layoutWifiNone;
    this.linePassword = linePassword;
    this.lineWifiSelect = lineWifiSelect;
    this.recyclerViewWifiList = recyclerViewWifiList;
    this.refreshLoad = refreshLoad;
    this.stayLine = stayLine;
    this.titleOther = titleOther;
    this.titleWifiSelect = titleWifiSelect;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleTwo = tvTitleTwo;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params suited to that
    // parent. It also returns the layout root rather than the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_list_wifi, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListWifiBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up at each step, so it still names that view when a
    // break leaves the block below.
    int id;
    // In this labelled block, any missing view breaks out, skipping the return and reaching the
    // single throw after it.
    missingId: {
      id = R.id.btn_add;
      // findViewById searches rootView and all its descendants, and each later lookup runs only if
      // this one found a view. Example: with btn_add and btn_refresh present but img_empty_bg
      // absent, the break happens with id equal to R.id.img_empty_bg.
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.img_empty_bg;
      ImageView imgEmptyBg = rootView.findViewById(id);
      if (imgEmptyBg == null) {
        break missingId;
      }

      id = R.id.img_wifi;
      ImageView imgWifi = rootView.findViewById(id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.layout_other;
      ConstraintLayout layoutOther = rootView.findViewById(id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_wifi_none;
      ConstraintLayout layoutWifiNone = rootView.findViewById(id);
      if (layoutWifiNone == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = rootView.findViewById(id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.line_wifi_select;
      View lineWifiSelect = rootView.findViewById(id);
      if (lineWifiSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView_wifi_list;
      RecyclerView recyclerViewWifiList = rootView.findViewById(id);
      if (recyclerViewWifiList == null) {
        break missingId;
      }

      id = R.id.refresh_load;
      MyLoadRefreshLayout refreshLoad = rootView.findViewById(id);
      if (refreshLoad == null) {
        break missingId;
      }

      id = R.id.stay_line;
      ImageView stayLine = rootView.findViewById(id);
      if (stayLine == null) {
        break missingId;
      }

      id = R.id.title_other;
      TextView titleOther = rootView.findViewById(id);
      if (titleOther == null) {
        break missingId;
      }

      id = R.id.title_wifi_select;
      TextView titleWifiSelect = rootView.findViewById(id);
      if (titleWifiSelect == null) {
        break missingId;
      }

      id = R.id.tv_title_one;
      TextView tvTitleOne = rootView.findViewById(id);
      if (tvTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = rootView.findViewById(id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the layout root to be
      // a ConstraintLayout and otherwise throws ClassCastException.
      return new FragmentListWifiBinding((ConstraintLayout) rootView, btnAdd, btnRefresh,
          imgEmptyBg, imgWifi, layoutOther, layoutTitle, layoutWifiNone, linePassword,
          lineWifiSelect, recyclerViewWifiList, refreshLoad, stayLine, titleOther, titleWifiSelect,
          tvTitleOne, tvTitleTwo, viewTitle);
    }
    // getResourceName maps the numeric ID to its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
