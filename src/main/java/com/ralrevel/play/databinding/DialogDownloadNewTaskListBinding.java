/*
 * Wraps dialog_download_new_task_list so a caller gets eleven typed children of a ConstraintLayout
 * root. The children are an inner tips container, empty-list image and text, a ConstraintLayout
 * Group, back, warning and arrow images, a divider view, the task RecyclerView and two text views.
 * inflate builds the tree and passes it to bind. bind looks up every child in a fixed order and
 * stops at the first one that is absent. The holder is built only when all lookups succeed, so no
 * field of a returned binding is null.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class DialogDownloadNewTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by cl_tips, separate from the root.
   */
  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ImageView downloadTaskEmptyImg;

  @NonNull
  public final TextView downloadTaskEmptyText;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Here it is held
   * like any other child.
   */
  @NonNull
  public final Group groupEmptyTaskListHint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWarn;

  /**
   * Typed as plain View because nothing more specific is needed from it.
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
   * Argument order must match the call in bind, because several neighbouring parameters share a
   * type. Swapping two ImageView or TextView arguments would still compile.
   */
  private DialogDownloadNewTaskListBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogDownloadNewTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadNewTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind casts to ConstraintLayout.
    // Attaching happens afterwards when asked for.
    View root = inflater.inflate(R.layout.dialog_download_new_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadNewTaskListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order below, and only the first missing id is reported. For example, if
    // both iv_back and tip_tv are absent, the exception names iv_back and tip_tv is never
    // searched.
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id behind for the
      // message.
      id = R.id.cl_tips;
      ConstraintLayout clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.download_task_empty_img;
      ImageView downloadTaskEmptyImg = rootView.findViewById(id);
      if (downloadTaskEmptyImg == null) {
        break missingId;
      }

      id = R.id.download_task_empty_text;
      TextView downloadTaskEmptyText = rootView.findViewById(id);
      if (downloadTaskEmptyText == null) {
        break missingId;
      }

      id = R.id.group_empty_task_list_hint;
      Group groupEmptyTaskListHint = rootView.findViewById(id);
      if (groupEmptyTaskListHint == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = rootView.findViewById(id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.rv_download_task_list;
      RecyclerView rvDownloadTaskList = rootView.findViewById(id);
      if (rvDownloadTaskList == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_download_task_list_title;
      TextView tvDownloadTaskListTitle = rootView.findViewById(id);
      if (tvDownloadTaskListTitle == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element; any other root type throws
      // ClassCastException.
      return new DialogDownloadNewTaskListBinding((ConstraintLayout) rootView, clTips,
          downloadTaskEmptyImg, downloadTaskEmptyText, groupEmptyTaskListHint, ivBack, ivWarn, line,
          rightArrowIv, rvDownloadTaskList, tipTv, tvDownloadTaskListTitle);
    }
    // Reached only through a break, when id holds the id whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
