/*
 * Binds the dialog_record layout: an image view, a RadioGroup, five RadioButtons and a title text
 * view, each held in a final public field. Both inflate overloads create the layout and pass it to
 * bind. bind resolves every child by id in field order, casts it to its declared class and builds
 * the binding only when all eight are present. Otherwise it throws, naming the first id that was
 * missing.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

/**
 * Instances cannot change after construction; the same view references remain for as long as the
 * binding is kept.
 */
public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogRecordDownloadImg;

  /**
   * Each of the five buttons is a separate field found by its own id; bind does not check whether
   * they sit inside dialogRecordSpeedRg.
   */
  @NonNull
  public final RadioButton dialogRecordSpeedRb1;

  @NonNull
  public final RadioButton dialogRecordSpeedRb2;

  @NonNull
  public final RadioButton dialogRecordSpeedRb3;

  @NonNull
  public final RadioButton dialogRecordSpeedRb4;

  @NonNull
  public final RadioButton dialogRecordSpeedRb5;

  /**
   * Found by its own id, independently of the buttons above.
   */
  @NonNull
  public final RadioGroup dialogRecordSpeedRg;

  @NonNull
  public final TextView dialogRecordSpeedTitle;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument for
   * null.
   */
  private DialogRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogRecordDownloadImg, @NonNull RadioButton dialogRecordSpeedRb1,
      @NonNull RadioButton dialogRecordSpeedRb2, @NonNull RadioButton dialogRecordSpeedRb3,
      @NonNull RadioButton dialogRecordSpeedRb4, @NonNull RadioButton dialogRecordSpeedRb5,
      @NonNull RadioGroup dialogRecordSpeedRg, @NonNull TextView dialogRecordSpeedTitle) {
    this.rootView = rootView;
    this.dialogRecordDownloadImg = dialogRecordDownloadImg;
    this.dialogRecordSpeedRb1 = dialogRecordSpeedRb1;
    this.dialogRecordSpeedRb2 = dialogRecordSpeedRb2;
    this.dialogRecordSpeedRb3 = dialogRecordSpeedRb3;
    this.dialogRecordSpeedRb4 = dialogRecordSpeedRb4;
    this.dialogRecordSpeedRb5 = dialogRecordSpeedRb5;
    this.dialogRecordSpeedRg = dialogRecordSpeedRg;
    this.dialogRecordSpeedTitle = dialogRecordSpeedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only provides layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants; a match of the wrong class throws
      // ClassCastException instead of reaching the missing-view error.
      id = R.id.dialog_record_download_img;
      ImageView dialogRecordDownloadImg = (ImageView) rootView.findViewById(id);
      if (dialogRecordDownloadImg == null) {
        break missingId;
      }

      // If rb3 is absent, rb1 and rb2 have already been found, the message names
      // dialog_record_speed_rb3, and later ids such as the RadioGroup are never searched.
      id = R.id.dialog_record_speed_rb1;
      RadioButton dialogRecordSpeedRb1 = (RadioButton) rootView.findViewById(id);
      if (dialogRecordSpeedRb1 == null) {
        break missingId;
      }

      id = R.id.dialog_record_speed_rb2;
      RadioButton dialogRecordSpeedRb2 = (RadioButton) rootView.findViewById(id);
      if (dialogRecordSpeedRb2 == null) {
        break missingId;
      }

      id = R.id.dialog_record_speed_rb3;
      RadioButton dialogRecordSpeedRb3 = (RadioButton) rootView.findViewById(id);
      if (dialogRecordSpeedRb3 == null) {
        break missingId;
      }

      id = R.id.dialog_record_speed_rb4;
      RadioButton dialogRecordSpeedRb4 = (RadioButton) rootView.findViewById(id);
      if (dialogRecordSpeedRb4 == null) {
        break missingId;
      }

      id = R.id.dialog_record_speed_rb5;
      RadioButton dialogRecordSpeedRb5 = (RadioButton) rootView.findViewById(id);
      if (dialogRecordSpeedRb5 == null) {
        break missingId;
      }

      id = R.id.dialog_record_speed_rg;
      // The group is looked up after all five buttons, so a missing button is the one reported
      // even when the group is also absent.
      RadioGroup dialogRecordSpeedRg = (RadioGroup) rootView.findViewById(id);
      if (dialogRecordSpeedRg == null) {
        break missingId;
      }

      id = R.id.dialog_record_speed_title;
      TextView dialogRecordSpeedTitle = (TextView) rootView.findViewById(id);
      if (dialogRecordSpeedTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; casting the root throws ClassCastException
      // if it is not a ConstraintLayout.
      return new DialogRecordBinding((ConstraintLayout) rootView, dialogRecordDownloadImg,
          dialogRecordSpeedRb1, dialogRecordSpeedRb2, dialogRecordSpeedRb3, dialogRecordSpeedRb4,
          dialogRecordSpeedRb5, dialogRecordSpeedRg, dialogRecordSpeedTitle);
    }
    // getResourceName turns the id last set before the break into its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view, so callers that catch missing views must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
