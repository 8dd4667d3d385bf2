/*
 * Gives typed access to the views of the smb_pop_one_week layout, whose root is a
 * ConstraintLayout. The layout holds an HDButton, two image views, an inner ConstraintLayout, a
 * RecyclerView and four text views. The inflate overloads delegate to bind, which resolves each
 * child by id and throws naming the first one that is missing, so a returned instance always has
 * all nine fields set.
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

import com.talberel.huadesign.button.HDButton;
import com.ralrevel.play.R;

public final class SmbPopOneWeekBinding implements ViewBinding {
  /**
   * Private root reference. getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HDButton btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ConstraintLayout layoutPeriod;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, so callers cannot build a binding from views that were not
   * found together.
   */
  private SmbPopOneWeekBinding(@NonNull ConstraintLayout rootView, @NonNull HDButton btnOk,
      @NonNull ImageView ivClose, @NonNull ImageView ivEnter,
      @NonNull ConstraintLayout layoutPeriod, @NonNull RecyclerView rcvList,
      @NonNull TextView tvName, @NonNull TextView tvNameValue, @NonNull TextView tvSelectTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivEnter = ivEnter;
    this.layoutPeriod = layoutPeriod;
    this.rcvList = rcvList;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvSelectTitle = tvSelectTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbPopOneWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used here, so the returned root is detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbPopOneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.smb_pop_one_week, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   * findViewById also checks rootView itself, not only its descendants.
   */
  @NonNull
  public static SmbPopOneWeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before its lookup, so after a break id still identifies the failed
    // lookup. For example, if tv_name_value is absent, the message names tv_name_value even though
    // btn_ok through tv_name were found.
    missingId: {
      id = R.id.btn_ok;
      HDButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new SmbPopOneWeekBinding((ConstraintLayout) rootView, btnOk, ivClose, ivEnter,
          layoutPeriod, rcvList, tvName, tvNameValue, tvSelectTitle, tvTitle);
    }
    // Builds the package:type/entry name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
