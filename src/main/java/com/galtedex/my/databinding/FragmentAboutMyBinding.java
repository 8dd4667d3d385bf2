/*
 * Collects fifteen child views of the fragment_about_my layout under a ConstraintLayout root. They
 * are a CommonTitle, a NestedScrollView, a LinearLayout and an AppCompatTextView for the icon
 * area, four numbered TextViews and seven SettingBar rows. inflate keeps inflating separate from
 * attaching and then calls bind. bind walks the ids in a fixed sequence and either returns a
 * binding with all fifteen set or throws a NullPointerException naming the first absent id.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

/**
 * Each public field refers to a view found inside the root's subtree. The root itself is held
 * separately and returned by getRoot.
 */
public final class FragmentAboutMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * textView16 through textView19 are all plain TextViews, so only the R.id constant bind uses for
   * each tells them apart.
   */
  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final CommonTitle title;

  /**
   * Seven fields share the SettingBar type and differ only in the id bind used to find them.
   */
  @NonNull
  public final SettingBar tvAgreePrivate;

  @NonNull
  public final SettingBar tvCheckUpdate;

  @NonNull
  public final SettingBar tvCurrentVersion;

  @NonNull
  public final SettingBar tvHarePeopleFind;

  @NonNull
  public final AppCompatTextView tvIcon;

  @NonNull
  public final SettingBar tvOpenSourceLicense;

  @NonNull
  public final SettingBar tvPeopleFind;

  @NonNull
  public final SettingBar tvUserProtocol;

  /**
   * Sixteen parameters passed by position, with many of the same type. The call at the end of bind
   * must list them in exactly this order.
   */
  private FragmentAboutMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout iconLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull CommonTitle title, @NonNull SettingBar tvAgreePrivate,
      @NonNull SettingBar tvCheckUpdate, @NonNull SettingBar tvCurrentVersion,
      @NonNull SettingBar tvHarePeopleFind, @NonNull AppCompatTextView tvIcon,
      @NonNull SettingBar tvOpenSourceLicense, @NonNull SettingBar tvPeopleFind,
      @NonNull SettingBar tvUserProtocol) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.nestedScrollView = nestedScrollView;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.title = title;
    this.tvAgreePrivate = tvAgreePrivate;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvHarePeopleFind = tvHarePeopleFind;
    this.tvIcon = tvIcon;
    this.tvOpenSourceLicense = tvOpenSourceLicense;
    this.tvPeopleFind = tvPeopleFind;
    this.tvUserProtocol = tvUserProtocol;
  }

  /**
   * The ConstraintLayout return type matches the cast in bind, so getRoot exposes no other root
   * class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; a non-null parent still shapes the root's layout params.
    // addView runs only when attachToParent is true and then needs that parent non-null.
    View root = inflater.inflate(R.layout.fragment_about_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutMyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The block ends in a return, so the code after it runs only after a break from a failed
    // lookup.
    missingId: {
      id = R.id.icon_layout;
      LinearLayout iconLayout = (LinearLayout) rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Example: if textView17 is absent, textView16 is found and the break fires with id at
      // R.id.textView17. textView18, textView19 and every later id are never searched.
      id = R.id.textView16;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = (TextView) rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = (TextView) rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = (CommonTitle) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agree_private;
      SettingBar tvAgreePrivate = (SettingBar) rootView.findViewById(id);
      if (tvAgreePrivate == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      SettingBar tvCheckUpdate = (SettingBar) rootView.findViewById(id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      SettingBar tvCurrentVersion = (SettingBar) rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      // tv_hare_people_find and tv_people_find are separate ids, and each must be present on its
      // own.
      id = R.id.tv_hare_people_find;
      SettingBar tvHarePeopleFind = (SettingBar) rootView.findViewById(id);
      if (tvHarePeopleFind == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      AppCompatTextView tvIcon = (AppCompatTextView) rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_open_source_license;
      SettingBar tvOpenSourceLicense = (SettingBar) rootView.findViewById(id);
      if (tvOpenSourceLicense == null) {
        break missingId;
      }

      id = R.id.tv_people_find;
      SettingBar tvPeopleFind = (SettingBar) rootView.findViewById(id);
      if (tvPeopleFind == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      SettingBar tvUserProtocol = (SettingBar) rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen child lookups pass, so a wrong
      // root class surfaces as ClassCastException here.
      return new FragmentAboutMyBinding((ConstraintLayout) rootView, iconLayout, nestedScrollView,
          textView16, textView17, textView18, textView19, title, tvAgreePrivate, tvCheckUpdate,
          tvCurrentVersion, tvHarePeopleFind, tvIcon, tvOpenSourceLicense, tvPeopleFind,
          tvUserProtocol);
    }
    // The message is the fixed prefix followed by the package:id/entry name of the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
