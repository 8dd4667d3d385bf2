/*
 * Inflates the fragment_download_list layout, or wraps a view already inflated from it, and
 * exposes its ConstraintLayout root plus nine child views as final fields. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order and builds an instance only when
 * every lookup succeeds. Otherwise it throws, naming the first id it could not find.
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

import com.ralrevel.play.R;

public final class FragmentDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final TextView downloadTaskEmptyText;

  @NonNull
  public final TextView downloadTaskRecordTxt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final RecyclerView rvDownloadTaskList;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tvDownloadTaskListTitle;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private FragmentDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTips, @NonNull TextView downloadTaskEmptyText,
      @NonNull TextView downloadTaskRecordTxt, @NonNull ImageView ivBack, @NonNull ImageView ivWarn,
      @NonNull ImageView rightArrowIv, @NonNull RecyclerView rvDownloadTaskList,
      @NonNull TextView tipTv, @NonNull TextView tvDownloadTaskListTitle) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.downloadTaskEmptyText = downloadTaskEmptyText;
    this.downloadTaskRecordTxt = downloadTaskRecordTxt;
    this.ivBack = ivBack;
    this.ivWarn = ivWarn;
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
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root
    // rather than the parent. A non-null parent still supplies the root's layout params. Passing
    // attachToParent as true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id names the missing view. For
      // example, if cl_tips and download_task_empty_text are found but download_task_record_txt is
      // not, id holds R.id.download_task_record_txt.
      id = R.id.cl_tips;
      ConstraintLayout clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.download_task_empty_text;
      TextView downloadTaskEmptyText = rootView.findViewById(id);
      if (downloadTaskEmptyText == null) {
        break missingId;
      }

      id = R.id.download_task_record_txt;
      TextView downloadTaskRecordTxt = rootView.findViewById(id);
      if (downloadTaskRecordTxt == null) {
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

      // Reached only when all nine lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout.
      return new FragmentDownloadListBinding((ConstraintLayout) rootView, clTips,
          downloadTaskEmptyText, downloadTaskRecordTxt, ivBack, ivWarn, rightArrowIv,
          rvDownloadTaskList, tipTv, tvDownloadTaskListTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; only
    // the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
