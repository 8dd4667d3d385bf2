/*
 * Typed handle to the activity_calling_answer layout. Under a ConstraintLayout root it exposes a
 * title, a PlayWindow and seven AppCompatTextViews. inflate creates the layout and passes it to
 * bind. bind resolves all nine children by id in field order and builds the binding only when
 * every lookup succeeds; otherwise it throws with the resource name of the first missing id.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.player.R;

public final class ActivityCallingAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final AppCompatTextView tvAnswerTip;

  @NonNull
  public final AppCompatTextView tvCallingAnswer;

  @NonNull
  public final AppCompatTextView tvCallingTalk;

  @NonNull
  public final AppCompatTextView tvCallingTip;

  @NonNull
  public final AppCompatTextView tvFinishPage;

  @NonNull
  public final AppCompatTextView tvHandUp;

  @NonNull
  public final AppCompatTextView tvOpenDoor;

  private ActivityCallingAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull PlayWindow playWindow,
      @NonNull AppCompatTextView tvAnswerTip, @NonNull AppCompatTextView tvCallingAnswer,
      @NonNull AppCompatTextView tvCallingTalk, @NonNull AppCompatTextView tvCallingTip,
      @NonNull AppCompatTextView tvFinishPage, @NonNull AppCompatTextView tvHandUp,
      @NonNull AppCompatTextView tvOpenDoor) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.playWindow = playWindow;
    this.tvAnswerTip = tvAnswerTip;
    this.tvCallingAnswer = tvCallingAnswer;
    this.tvCallingTalk = tvCallingTalk;
    this.tvCallingTip = tvCallingTip;
    this.tvFinishPage = tvFinishPage;
    this.tvHandUp = tvHandUp;
    this.tvOpenDoor = tvOpenDoor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallingAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attaching, so the root carries no container layout
    // params until it is added somewhere else.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallingAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so bind always
    // runs before the view joins parent. Passing true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_calling_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallingAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception
    int id;
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.play_window;
      // Found like any other child. If the view at play_window is not a PlayWindow, the assignment
      // from the generic findViewById throws a ClassCastException instead of reaching the
      // missing-view error.
      PlayWindow playWindow = rootView.findViewById(id);
      if (playWindow == null) {
        break missingId;
      }

      id = R.id.tv_answer_tip;
      AppCompatTextView tvAnswerTip = rootView.findViewById(id);
      if (tvAnswerTip == null) {
        break missingId;
      }

      id = R.id.tv_calling_answer;
      AppCompatTextView tvCallingAnswer = rootView.findViewById(id);
      if (tvCallingAnswer == null) {
        break missingId;
      }

      id = R.id.tv_calling_talk;
      AppCompatTextView tvCallingTalk = rootView.findViewById(id);
      if (tvCallingTalk == null) {
        break missingId;
      }

      id = R.id.tv_calling_tip;
      AppCompatTextView tvCallingTip = rootView.findViewById(id);
      if (tvCallingTip == null) {
        break missingId;
      }

      id = R.id.tv_finish_page;
      AppCompatTextView tvFinishPage = rootView.findViewById(id);
      if (tvFinishPage == null) {
        break missingId;
      }

      id = R.id.tv_hand_up;
      AppCompatTextView tvHandUp = rootView.findViewById(id);
      if (tvHandUp == null) {
        break missingId;
      }

      id = R.id.tv_open_door;
      AppCompatTextView tvOpenDoor = rootView.findViewById(id);
      if (tvOpenDoor == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The root must be a ConstraintLayout,
      // or this cast throws.
      return new ActivityCallingAnswerBinding((ConstraintLayout) rootView, commonTitle, playWindow,
          tvAnswerTip, tvCallingAnswer, tvCallingTalk, tvCallingTip, tvFinishPage, tvHandUp,
          tvOpenDoor);
    }
    // id still holds the last value assigned before the break, which is the first lookup that
    // failed. For example, if tv_calling_tip is absent, the message names that id even though
    // tv_finish_page, tv_hand_up and tv_open_door were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
