/*
 * Inflates the SMB search screen layout and binds its ConstraintLayout root to sixteen typed child
 * views. These cover the input row, result list, empty state and search history areas. Both
 * inflate overloads end in bind, which looks up the children one by one in a fixed order. The
 * first lookup that returns null stops the search, and a NullPointerException names that id's
 * resource. All the lookups must succeed before the root is cast and the private constructor
 * stores the seventeen final references.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ralrevel.home.R;

public final class ActivitySmbSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cancelCl;

  @NonNull
  public final ConstraintLayout deleteSearchCl;

  @NonNull
  public final ConstraintLayout deleteSearchHistoryCl;

  @NonNull
  public final AppCompatImageView emptyIv;

  /**
   * A Guideline is a ConstraintLayout positioning helper, found by id like the visible children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final ConstraintLayout inputLl;

  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final ConstraintLayout searchDeviceResultCl;

  @NonNull
  public final RecyclerView searchDeviceResultRv;

  @NonNull
  public final ConstraintLayout searchEmptyCl;

  @NonNull
  public final ConstraintLayout searchHistoryCl;

  @NonNull
  public final FlexboxLayout searchHistoryFl;

  @NonNull
  public final AppCompatTextView searchHistoryTv;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final AppCompatTextView tvEmptyTip;

  /**
   * The parameter order must match the call in bind exactly. Several parameters share the type
   * ConstraintLayout, so swapping two of them would still compile while binding the wrong views.
   */
  private ActivitySmbSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cancelCl, @NonNull ConstraintLayout deleteSearchCl,
      @NonNull ConstraintLayout deleteSearchHistoryCl, @NonNull AppCompatImageView emptyIv,
      @NonNull Guideline guideline, @NonNull AppCompatEditText inputEditText,
      @NonNull ConstraintLayout inputLl, @NonNull ImageView ivBackIcon,
      @NonNull ConstraintLayout searchDeviceResultCl, @NonNull RecyclerView searchDeviceResultRv,
      @NonNull ConstraintLayout searchEmptyCl, @NonNull ConstraintLayout searchHistoryCl,
      @NonNull FlexboxLayout searchHistoryFl, @NonNull AppCompatTextView searchHistoryTv,
      @NonNull AppCompatImageView searchIv, @NonNull AppCompatTextView tvEmptyTip) {
    this.rootView = rootView;
    this.cancelCl = cancelCl;
    this.deleteSearchCl = deleteSearchCl;
    this.deleteSearchHistoryCl = deleteSearchHistoryCl;
    this.emptyIv = emptyIv;
    this.guideline = guideline;
    this.inputEditText = inputEditText;
    this.inputLl = inputLl;
    this.ivBackIcon = ivBackIcon;
    this.searchDeviceResultCl = searchDeviceResultCl;
    this.searchDeviceResultRv = searchDeviceResultRv;
    this.searchEmptyCl = searchEmptyCl;
    this.searchHistoryCl = searchHistoryCl;
    this.searchHistoryFl = searchHistoryFl;
    this.searchHistoryTv = searchHistoryTv;
    this.searchIv = searchIv;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmbSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmbSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params for the root. Attaching is a separate addView so that
    // bind receives the inflated root; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_smb_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmbSearchBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor call. The code after it therefore runs
    // only when a lookup returned null, and id then holds that lookup's id.
    missingId: {
      id = R.id.cancel_cl;
      // Each typed findViewById throws ClassCastException, not the missing-view error, when a view
      // under the id exists but has another type.
      ConstraintLayout cancelCl = rootView.findViewById(id);
      if (cancelCl == null) {
        break missingId;
      }

      id = R.id.delete_search_cl;
      ConstraintLayout deleteSearchCl = rootView.findViewById(id);
      if (deleteSearchCl == null) {
        break missingId;
      }

      id = R.id.delete_search_history_cl;
      ConstraintLayout deleteSearchHistoryCl = rootView.findViewById(id);
      if (deleteSearchHistoryCl == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      AppCompatImageView emptyIv = rootView.findViewById(id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // This id mixes underscore and camel case; the lookup uses it exactly as the generated
      // resource names it.
      id = R.id.input_editText;
      AppCompatEditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. If input_ll and search_iv are both absent,
      // the error names input_ll because it is checked first.
      id = R.id.input_ll;
      ConstraintLayout inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      ImageView ivBackIcon = rootView.findViewById(id);
      if (ivBackIcon == null) {
        break missingId;
      }

      id = R.id.search_device_result_cl;
      ConstraintLayout searchDeviceResultCl = rootView.findViewById(id);
      if (searchDeviceResultCl == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set by this
      // binding.
      id = R.id.search_device_result_rv;
      RecyclerView searchDeviceResultRv = rootView.findViewById(id);
      if (searchDeviceResultRv == null) {
        break missingId;
      }

      id = R.id.search_empty_cl;
      ConstraintLayout searchEmptyCl = rootView.findViewById(id);
      if (searchEmptyCl == null) {
        break missingId;
      }

      id = R.id.search_history_cl;
      ConstraintLayout searchHistoryCl = rootView.findViewById(id);
      if (searchHistoryCl == null) {
        break missingId;
      }

      // The search history container is a FlexboxLayout, so any code that casts it to another
      // layout type would fail.
      id = R.id.search_history_fl;
      FlexboxLayout searchHistoryFl = rootView.findViewById(id);
      if (searchHistoryFl == null) {
        break missingId;
      }

      id = R.id.search_history_tv;
      AppCompatTextView searchHistoryTv = rootView.findViewById(id);
      if (searchHistoryTv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      AppCompatImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all sixteen children were found.
      id = R.id.tv_empty_tip;
      AppCompatTextView tvEmptyTip = rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after every lookup, so a root of the
      // wrong type is reported only when no child is missing.
      return new ActivitySmbSearchBinding((ConstraintLayout) rootView, cancelCl, deleteSearchCl,
          deleteSearchHistoryCl, emptyIv, guideline, inputEditText, inputLl, ivBackIcon,
          searchDeviceResultCl, searchDeviceResultRv, searchEmptyCl, searchHistoryCl,
          searchHistoryFl, searchHistoryTv, searchIv, tvEmptyTip);
    }
    // getResourceName turns the failed id into its package:type/name form, so the message names
    // the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
