/*
 * Binds the item_share_info_view layout, whose root is a LinearLayout. It keeps references to the
 * share switch, arrow, share icon, description text and an inner tag container. inflate creates
 * the view and passes it to bind, which resolves the five children in order and throws on the
 * first one absent.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.widgets.PointImageView;
import com.ralrevel.home.R;
import com.ralrevel.home.ui.widget.SmbCheckBox;

public final class ItemShareInfoViewBinding implements ViewBinding {
  /**
   * The root type is LinearLayout here, so getRoot returns that type directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmbCheckBox accbShareSwitch;

  @NonNull
  public final AppCompatImageView acivShareArrow;

  @NonNull
  public final PointImageView acivShareIcon;

  @NonNull
  public final AppCompatTextView actvShareDesc;

  /**
   * A child found by ID and separate from the root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llTagContainer;

  private ItemShareInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull SmbCheckBox accbShareSwitch, @NonNull AppCompatImageView acivShareArrow,
      @NonNull PointImageView acivShareIcon, @NonNull AppCompatTextView actvShareDesc,
      @NonNull LinearLayout llTagContainer) {
    this.rootView = rootView;
    this.accbShareSwitch = accbShareSwitch;
    this.acivShareArrow = acivShareArrow;
    this.acivShareIcon = acivShareIcon;
    this.actvShareDesc = actvShareDesc;
    this.llTagContainer = llTagContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; addView below does the attaching and requires
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_share_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the code after this block names the first missing
    // view. If aciv_share_icon is absent, the switch and arrow are found and the error names
    // aciv_share_icon.
    missingId: {
      id = R.id.accb_share_switch;
      SmbCheckBox accbShareSwitch = rootView.findViewById(id);
      if (accbShareSwitch == null) {
        break missingId;
      }

      id = R.id.aciv_share_arrow;
      AppCompatImageView acivShareArrow = rootView.findViewById(id);
      if (acivShareArrow == null) {
        break missingId;
      }

      id = R.id.aciv_share_icon;
      PointImageView acivShareIcon = rootView.findViewById(id);
      if (acivShareIcon == null) {
        break missingId;
      }

      id = R.id.actv_share_desc;
      AppCompatTextView actvShareDesc = rootView.findViewById(id);
      if (actvShareDesc == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = rootView.findViewById(id);
      if (llTagContainer == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found; a non-LinearLayout root throws
      // ClassCastException here.
      return new ItemShareInfoViewBinding((LinearLayout) rootView, accbShareSwitch, acivShareArrow,
          acivShareIcon, actvShareDesc, llTagContainer);
    }
    // getResourceName makes the failing ID readable in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
