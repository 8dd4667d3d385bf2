/*
 * Holds typed references to the fourteen child views of the activity_person_motion layout, so
 * callers use fields instead of repeated id lookups. Both inflate overloads create the layout and
 * pass it to bind, which can also be called directly on an already inflated view. bind finds each
 * required child by id, casts it to its declared class and hands them all, with the root cast to
 * ConstraintLayout, to the private constructor. The first child it cannot find stops binding with
 * an exception that names that id.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.galtedex.player.R;
import com.galtedex.player.ui.setting.motion.view.ChooseAreaFrameLayout;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was built from; a new tree needs a new bind call.
 */
public final class ActivityPersonMotionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btReset;

  @NonNull
  public final ChooseAreaFrameLayout chooseLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llGuiderButton;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references in the
   * layout, not to a view of its own.
   */
  @NonNull
  public final Group personMotionGroup;

  @NonNull
  public final LottieAnimationView personMotionLottie;

  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final TextView tvGuiderButtonLeft;

  @NonNull
  public final TextView tvGuiderButtonRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null,
   * in field order.
   */
  private ActivityPersonMotionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAdd,
      @NonNull Button btClear, @NonNull Button btDelete, @NonNull Button btReset,
      @NonNull ChooseAreaFrameLayout chooseLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout llGuiderButton, @NonNull Group personMotionGroup,
      @NonNull LottieAnimationView personMotionLottie, @NonNull PlayWindow playWindow,
      @NonNull TextView tvGuiderButtonLeft, @NonNull TextView tvGuiderButtonRight,
      @NonNull TextView tvName, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btClear = btClear;
    this.btDelete = btDelete;
    this.btReset = btReset;
    this.chooseLayout = chooseLayout;
    this.ivBack = ivBack;
    this.llGuiderButton = llGuiderButton;
    this.personMotionGroup = personMotionGroup;
    this.personMotionLottie = personMotionLottie;
    this.playWindow = playWindow;
    this.tvGuiderButtonLeft = tvGuiderButtonLeft;
    this.tvGuiderButtonRight = tvGuiderButtonRight;
    this.tvName = tvName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere until the caller places it.
   */
  @NonNull
  public static ActivityPersonMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params and attaching
    // is done separately below; passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_person_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonMotionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in field order and only the first absent one is reported; for example, if
      // bt_clear and tv_save are both missing, the message names bt_clear.
      id = R.id.bt_add;
      // findViewById searches rootView itself and its descendants; a view found under this id but
      // of another class fails the cast with ClassCastException, not the missing-view error.
      Button btAdd = (Button) rootView.findViewById(id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.bt_clear;
      Button btClear = (Button) rootView.findViewById(id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button btDelete = (Button) rootView.findViewById(id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = (Button) rootView.findViewById(id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      ChooseAreaFrameLayout chooseLayout = (ChooseAreaFrameLayout) rootView.findViewById(id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_guider_button;
      LinearLayout llGuiderButton = (LinearLayout) rootView.findViewById(id);
      if (llGuiderButton == null) {
        break missingId;
      }

      id = R.id.person_motion_group;
      Group personMotionGroup = (Group) rootView.findViewById(id);
      if (personMotionGroup == null) {
        break missingId;
      }

      id = R.id.person_motion_lottie;
      LottieAnimationView personMotionLottie = (LottieAnimationView) rootView.findViewById(id);
      if (personMotionLottie == null) {
        break missingId;
      }

      id = R.id.play_window;
      PlayWindow playWindow = (PlayWindow) rootView.findViewById(id);
      if (playWindow == null) {
        break missingId;
      }

      id = R.id.tv_guider_button_left;
      TextView tvGuiderButtonLeft = (TextView) rootView.findViewById(id);
      if (tvGuiderButtonLeft == null) {
        break missingId;
      }

      id = R.id.tv_guider_button_right;
      TextView tvGuiderButtonRight = (TextView) rootView.findViewById(id);
      if (tvGuiderButtonRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the view given to bind is not a ConstraintLayout.
      return new ActivityPersonMotionBinding((ConstraintLayout) rootView, btAdd, btClear, btDelete,
          btReset, chooseLayout, ivBack, llGuiderButton, personMotionGroup, personMotionLottie,
          playWindow, tvGuiderButtonLeft, tvGuiderButtonRight, tvName, tvSave);
    }
    // getResourceName returns the full package:type/entry form of the id, which is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so code that
    // expects missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
