/*
 * Binds the dialog_download_task_list layout, giving typed access to its eleven child views
 * through final public fields. Both inflate overloads create the layout and delegate to bind. bind
 * looks up each child by id in field order and stops at the first absent one, reporting it by
 * resource name. Otherwise it passes every child, along with the root cast to ConstraintLayout, to
 * the private constructor. Because the fields are final, the references stay tied to one inflated
 * tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class DialogDownloadTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by its own id, separate from the root even though both have
   * the same class.
   */
  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ImageView downloadTaskEmptyImg;

  @NonNull
  public final TextView downloadTaskEmptyText;

  /**
   * A ConstraintLayout Group: its visibility applies to the views it references in the layout
   * rather than to a view of its own.
   */
  @NonNull
  public final Group groupEmptyTaskListHint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWarn;

  /**
   * Declared as plain View, so bind applies no cast and accepts any view class under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final RecyclerView rvDownloadTaskList;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tvDownloadTaskListTitle;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private DialogDownloadTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTips, @NonNull ImageView downloadTaskEmptyImg,
      @NonNull TextView downloadTaskEmptyText, @NonNull Group groupEmptyTaskListHint,
      @NonNull ImageView ivBack, @NonNull ImageView ivWarn, @NonNull View line,
      @NonNull ImageView rightArrowIv, @NonNull RecyclerView rvDownloadTaskList,
      @NonNull TextView tipTv, @NonNull TextView tvDownloadTaskListTitle) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.downloadTaskEmptyImg = downloadTaskEmptyImg;
    this.downloadTaskEmptyText = downloadTaskEmptyText;
    this.groupEmptyTaskListHint = groupEmptyTaskListHint;
    this.ivBack = ivBack;
    this.ivWarn = ivWarn;
    this.line = line;
    this.rightArrowIv = rightArrowIv;
    this.rvDownloadTaskList = rvDownloadTaskList;
    this.tipTv = tipTv;
    this.tvDownloadTaskListTitle = tvDownloadTaskListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_download_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogDownloadTaskListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and only the first missing id is reported; if iv_warn and
      // tip_tv are both absent, the message names iv_warn and tip_tv is never searched.
      id = R.id.cl_tips;
      // findViewById searches rootView and its descendants; a match of the wrong class fails the
      // cast with ClassCastException rather than the missing-view error.
      ConstraintLayout clTips = (ConstraintLayout) rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.download_task_empty_img;
      ImageView downloadTaskEmptyImg = (ImageView) rootView.findViewById(id);
      if (downloadTaskEmptyImg == null) {
        break missingId;
      }

      id = R.id.download_task_empty_text;
      TextView downloadTaskEmptyText = (TextView) rootView.findViewById(id);
      if (downloadTaskEmptyText == null) {
        break missingId;
      }

      id = R.id.group_empty_task_list_hint;
      Group groupEmptyTaskListHint = (Group) rootView.findViewById(id);
      if (groupEmptyTaskListHint == null) {
        break missingId;
      }

      // iv_back is also bound in other layouts of this package, but findViewById only searches
      // this root's tree, so those layouts do not affect this lookup.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = (ImageView) rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast, because the field is a plain View; only a null result can fail this step.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = (ImageView) rootView.findViewById(id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.rv_download_task_list;
      RecyclerView rvDownloadTaskList = (RecyclerView) rootView.findViewById(id);
      if (rvDownloadTaskList == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_download_task_list_title;
      TextView tvDownloadTaskListTitle = (TextView) rootView.findViewById(id);
      if (tvDownloadTaskListTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogDownloadTaskListBinding((ConstraintLayout) rootView, clTips,
          downloadTaskEmptyImg, downloadTaskEmptyText, groupEmptyTaskListHint, ivBack, ivWarn, line,
          rightArrowIv, rvDownloadTaskList, tipTv, tvDownloadTaskListTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that was last assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
