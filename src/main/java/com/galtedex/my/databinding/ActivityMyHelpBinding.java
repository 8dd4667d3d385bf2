/*
 * Holds typed references to the twelve child views of the activity_my_help layout and to its
 * ConstraintLayout root, so callers read fields instead of repeating lookups. Both inflate
 * overloads inflate R.layout.activity_my_help and pass the root to bind. bind finds each child by
 * id in a fixed order and builds the instance through the private constructor. bind can also be
 * called alone on a view inflated elsewhere. If any child is absent, bind throws before an
 * instance exists, so a returned binding has every field non-null.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.core.ui.widget.MyLoadRefreshLayout;
import com.galtedex.my.R;

/**
 * Instances come only from bind, since the constructor is private. The final fields are set once,
 * so they keep pointing at the views found at bind time.
 */
public final class ActivityMyHelpBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; its ConstraintLayout type matches the cast bind
   * applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnHelp;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final RecyclerView grVideo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MyLoadRefreshLayout rlContent;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvHelpTel;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTop;

  /**
   * Only stores the given views and checks nothing. It relies on bind having rejected every null
   * beforehand.
   */
  private ActivityMyHelpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnHelp,
      @NonNull CommonTitle commonTitle, @NonNull ConstraintLayout emptyRoot,
      @NonNull RecyclerView grVideo, @NonNull LinearLayout llContent,
      @NonNull MyLoadRefreshLayout rlContent, @NonNull AppCompatTextView tvFeedback,
      @NonNull AppCompatTextView tvHelp, @NonNull AppCompatTextView tvHelpTel,
      @NonNull AppCompatTextView tvMore, @NonNull TextView tvTip, @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.commonTitle = commonTitle;
    this.emptyRoot = emptyRoot;
    this.grVideo = grVideo;
    this.llContent = llContent;
    this.rlContent = rlContent;
    this.tvFeedback = tvFeedback;
    this.tvHelp = tvHelp;
    this.tvHelpTel = tvHelpTel;
    this.tvMore = tvMore;
    this.tvTip = tvTip;
    this.tvTop = tvTop;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes get no parent to resolve against.
   */
  @NonNull
  public static ActivityMyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent,
    // which bind needs. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_my_help, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id and stops at the first one that is missing.
   */
  @NonNull
  public static ActivityMyHelpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks out of this labeled block with id still naming that view. Finishing
    // every lookup returns from inside the block instead.
    missingId: {
      id = R.id.btn_help;
      // A view with this id but another class makes the cast throw ClassCastException instead of
      // taking the missing-id path.
      AppCompatButton btnHelp = (AppCompatButton) rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      // Example: if btn_help is found but common_title is not, the break leaves id at
      // R.id.common_title, skips all later lookups, and reports only that name.
      id = R.id.common_title;
      CommonTitle commonTitle = (CommonTitle) rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.empty_root;
      ConstraintLayout emptyRoot = (ConstraintLayout) rootView.findViewById(id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.gr_video;
      RecyclerView grVideo = (RecyclerView) rootView.findViewById(id);
      if (grVideo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_content;
      MyLoadRefreshLayout rlContent = (MyLoadRefreshLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = (AppCompatTextView) rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = (AppCompatTextView) rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_help_tel;
      AppCompatTextView tvHelpTel = (AppCompatTextView) rootView.findViewById(id);
      if (tvHelpTel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = (AppCompatTextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_top;
      AppCompatTextView tvTop = (AppCompatTextView) rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all twelve children are found. A
      // root of another class throws ClassCastException at this point.
      return new ActivityMyHelpBinding((ConstraintLayout) rootView, btnHelp, commonTitle, emptyRoot,
          grVideo, llContent, rlContent, tvFeedback, tvHelp, tvHelpTel, tvMore, tvTip, tvTop);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // ends with a name such as id/tv_top instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
