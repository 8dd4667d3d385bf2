/*
 * Binds the item_multi_window_left_bottom_toolbar layout under a ConstraintLayout root. It exposes
 * an image container, a Lottie animation view, a progress bar and two text views. Both inflate
 * overloads build the view tree unattached and pass it to bind. bind resolves all five ids in
 * order and builds the binding only when none is missing, so callers can treat every field as
 * present.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.play.R;

public final class ItemMultiWindowLeftBottomToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flImage;

    /**
     * The view with id iv_menu in this layout must be a LottieAnimationView, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivMenu;

    /**
     * Bound from R.id.progerss_bar; the layout must keep an id with this exact spelling for the
     * lookup to compile.
     */
    @NonNull
    public final ProgressBar progerssBar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvTextIcon;

    private ItemMultiWindowLeftBottomToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flImage, @NonNull LottieAnimationView ivMenu, @NonNull ProgressBar progerssBar,
            @NonNull TextView textView, @NonNull TextView tvTextIcon) {
        this.rootView = rootView;
        this.flImage = flImage;
        this.ivMenu = ivMenu;
        this.progerssBar = progerssBar;
        this.textView = textView;
        this.tvTextIcon = tvTextIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultiWindowLeftBottomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiWindowLeftBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the toolbar item itself, which
        // bind needs as its root. Attachment happens afterwards through addView.
        View root = inflater.inflate(R.layout.item_multi_window_left_bottom_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultiWindowLeftBottomToolbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.fl_image;
            FrameLayout flImage = rootView.findViewById(id);
            if (flImage == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            // findViewById returns the view cast to the declared type. A non-Lottie view with this
            // id therefore fails with ClassCastException rather than taking the missing-view path.
            LottieAnimationView ivMenu = rootView.findViewById(id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.progerss_bar;
            ProgressBar progerssBar = rootView.findViewById(id);
            if (progerssBar == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_text_icon;
            TextView tvTextIcon = rootView.findViewById(id);
            if (tvTextIcon == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root cast requires the layout's top
            // view to be a ConstraintLayout.
            return new ItemMultiWindowLeftBottomToolbarBinding((ConstraintLayout) rootView, flImage, ivMenu,
                    progerssBar, textView, tvTextIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
