/*
 * Binds the fragment_feedback_my layout to typed fields: a title, a content input, a frame, two
 * lists, several text views and a plain view. inflate builds the layout and always ends in bind.
 * bind finds each child by id in sequence and throws on the first absent one, so a returned
 * binding never carries a null field. Callers then reach the whole tree through getRoot and the
 * public fields.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;

public final class FragmentFeedbackMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * This list and recyclerView below are looked up by the distinct ids pic_recyclerView and
   * recyclerView, so each field refers to its own list.
   */
  @NonNull
  public final RecyclerView picRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvType;

  /**
   * Declared as plain View, so bind accepts any view class that carries the view_middle id.
   * Callers get no subtype methods without a cast.
   */
  @NonNull
  public final View viewMiddle;

  private FragmentFeedbackMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull EditText etContent,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView picRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDescribe, @NonNull TextView tvSubmit,
      @NonNull TextView tvSum, @NonNull TextView tvType, @NonNull View viewMiddle) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etContent = etContent;
    this.frameLayout = frameLayout;
    this.picRecyclerView = picRecyclerView;
    this.recyclerView = recyclerView;
    this.tvDescribe = tvDescribe;
    this.tvSubmit = tvSubmit;
    this.tvSum = tvSum;
    this.tvType = tvType;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The root view therefore
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attaching is requested, the root is added by the explicit
    // addView below, so the view passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.fragment_feedback_my, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves id naming the first view that
      // was not found. Views later in the sequence are not checked.
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.pic_recyclerView;
      RecyclerView picRecyclerView = rootView.findViewById(id);
      if (picRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = rootView.findViewById(id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_middle;
      View viewMiddle = rootView.findViewById(id);
      if (viewMiddle == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose top element is not a ConstraintLayout
      // throws ClassCastException here, even when all ten children were found.
      return new FragmentFeedbackMyBinding((ConstraintLayout) rootView, commonTitle, etContent,
          frameLayout, picRecyclerView, recyclerView, tvDescribe, tvSubmit, tvSum, tvType,
          viewMiddle);
    }
    // For example, a layout lacking only tv_sum passes the first seven lookups, breaks at tv_sum,
    // and reports R.id.tv_sum's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
