/*
 * Wraps the view tree of the activity_cruise_name layout, rooted at a ConstraintLayout, and
 * exposes five required children as typed, non-null fields: a button, a title, an edit text, an
 * image and a card. The inflate overloads create the tree and hand it to bind, which finds each
 * child by ID and either builds the binding through the private constructor or throws naming the
 * first ID it could not find.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class ActivityCruiseNameBinding implements ViewBinding {
    /**
     * The constructor is only called from bind, after the passed view has been cast to
     * ConstraintLayout; any other root type throws ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btSave;

    @NonNull
    public final CommonTitle commonTitle;

    @NonNull
    public final AppCompatEditText etName;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final CardView layoutEidt;

    private ActivityCruiseNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
            @NonNull CommonTitle commonTitle, @NonNull AppCompatEditText etName,
            @NonNull ImageView ivDelete, @NonNull CardView layoutEidt) {
        this.rootView = rootView;
        this.btSave = btSave;
        this.commonTitle = commonTitle;
        this.etName = etName;
        this.ivDelete = ivDelete;
        this.layoutEidt = layoutEidt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCruiseNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCruiseNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to give the root proper layout params; it is added by addView
        // afterwards, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_cruise_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCruiseNameBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order bt_save, common_title, et_name, iv_delete, layout_eidt; the
        // first null result breaks out with id still set to that ID, and the later ones are never
        // tried.
        missingId: {
            id = R.id.bt_save;
            // findViewById returns a generic type, so a view with this ID that is not a Button
            // fails with ClassCastException at this assignment, not with the missing-ID exception.
            Button btSave = rootView.findViewById(id);
            if (btSave == null) {
                break missingId;
            }

            id = R.id.common_title;
            CommonTitle commonTitle = rootView.findViewById(id);
            if (commonTitle == null) {
                break missingId;
            }

            id = R.id.et_name;
            AppCompatEditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.layout_eidt;
            CardView layoutEidt = rootView.findViewById(id);
            if (layoutEidt == null) {
                break missingId;
            }

            return new ActivityCruiseNameBinding((ConstraintLayout) rootView, btSave, commonTitle,
                    etName, ivDelete, layoutEidt);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message names the view by its layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
