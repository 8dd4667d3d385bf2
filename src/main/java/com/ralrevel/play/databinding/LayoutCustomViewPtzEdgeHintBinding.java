/*
 * Binds an edge-hint overlay of twelve ImageViews under a RelativeLayout root. Down and up each
 * have a plain view and an arrow, and left and right each have a plain view, an arrow, a top arrow
 * and a bottom arrow. The inflate overloads load the layout and pass its root to bind. bind finds
 * the twelve children one by one and builds the binding only when every lookup succeeds, otherwise
 * it throws an error that names the first id it could not find. Once built, the fields are final
 * references to views in that one inflated tree.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPtzEdgeHintBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind gets it by casting the view it was given, so the layout's root
     * must be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Every field from here to ptzEdgeUpArrow is required, because bind fails if any one of them
     * is missing.
     */
    public final ImageView ptzEdgeDown;

    public final ImageView ptzEdgeDownArrow;

    public final ImageView ptzEdgeLeft;

    public final ImageView ptzEdgeLeftArrow;

    public final ImageView ptzEdgeLeftBottomArrow;

    public final ImageView ptzEdgeLeftTopArrow;

    public final ImageView ptzEdgeRight;

    public final ImageView ptzEdgeRightArrow;

    public final ImageView ptzEdgeRightBottomArrow;

    public final ImageView ptzEdgeRightTopArrow;

    public final ImageView ptzEdgeUp;

    public final ImageView ptzEdgeUpArrow;

    /**
     * Reached only from bind after all twelve lookups have returned non-null views, in the same
     * order as the parameters.
     */
    private LayoutCustomViewPtzEdgeHintBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ptzEdgeDown, @NonNull ImageView ptzEdgeDownArrow, @NonNull ImageView ptzEdgeLeft, @NonNull ImageView ptzEdgeLeftArrow, @NonNull ImageView ptzEdgeLeftBottomArrow, @NonNull ImageView ptzEdgeLeftTopArrow, @NonNull ImageView ptzEdgeRight, @NonNull ImageView ptzEdgeRightArrow, @NonNull ImageView ptzEdgeRightBottomArrow, @NonNull ImageView ptzEdgeRightTopArrow, @NonNull ImageView ptzEdgeUp, @NonNull ImageView ptzEdgeUpArrow) {
        this.rootView = rootView;
        this.ptzEdgeDown = ptzEdgeDown;
        this.ptzEdgeDownArrow = ptzEdgeDownArrow;
        this.ptzEdgeLeft = ptzEdgeLeft;
        this.ptzEdgeLeftArrow = ptzEdgeLeftArrow;
        this.ptzEdgeLeftBottomArrow = ptzEdgeLeftBottomArrow;
        this.ptzEdgeLeftTopArrow = ptzEdgeLeftTopArrow;
        this.ptzEdgeRight = ptzEdgeRight;
        this.ptzEdgeRightArrow = ptzEdgeRightArrow;
        this.ptzEdgeRightBottomArrow = ptzEdgeRightBottomArrow;
        this.ptzEdgeRightTopArrow = ptzEdgeRightTopArrow;
        this.ptzEdgeUp = ptzEdgeUp;
        this.ptzEdgeUpArrow = ptzEdgeUpArrow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Has no nullness annotations, unlike the three-argument overload, but returns the same result
     * for a null parent and no attachment.
     */
    public static LayoutCustomViewPtzEdgeHintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomViewPtzEdgeHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent. The
        // parent only shapes layout params until addView attaches the view, and addView needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_custom_view_ptz_edge_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomViewPtzEdgeHintBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // Lookups go down, left and right groups, then up; for example, if every right-side
            // view is absent, only ptz_edge_right is reported, since it is checked first in that
            // group.
            id = R.id.ptz_edge_down;
            ImageView ptzEdgeDown = rootView.findViewById(id);
            if (ptzEdgeDown == null) {
                break missingId;
            }

            id = R.id.ptz_edge_down_arrow;
            ImageView ptzEdgeDownArrow = rootView.findViewById(id);
            if (ptzEdgeDownArrow == null) {
                break missingId;
            }

            id = R.id.ptz_edge_left;
            ImageView ptzEdgeLeft = rootView.findViewById(id);
            if (ptzEdgeLeft == null) {
                break missingId;
            }

            id = R.id.ptz_edge_left_arrow;
            ImageView ptzEdgeLeftArrow = rootView.findViewById(id);
            if (ptzEdgeLeftArrow == null) {
                break missingId;
            }

            // The diagonal arrows are checked after the plain left arrow, so a layout missing both
            // ptz_edge_left_arrow and ptz_edge_left_bottom_arrow reports only the former.
            id = R.id.ptz_edge_left_bottom_arrow;
            ImageView ptzEdgeLeftBottomArrow = rootView.findViewById(id);
            if (ptzEdgeLeftBottomArrow == null) {
                break missingId;
            }

            id = R.id.ptz_edge_left_top_arrow;
            ImageView ptzEdgeLeftTopArrow = rootView.findViewById(id);
            if (ptzEdgeLeftTopArrow == null) {
                break missingId;
            }

            id = R.id.ptz_edge_right;
            ImageView ptzEdgeRight = rootView.findViewById(id);
            if (ptzEdgeRight == null) {
                break missingId;
            }

            id = R.id.ptz_edge_right_arrow;
            ImageView ptzEdgeRightArrow = rootView.findViewById(id);
            if (ptzEdgeRightArrow == null) {
                break missingId;
            }

            id = R.id.ptz_edge_right_bottom_arrow;
            ImageView ptzEdgeRightBottomArrow = rootView.findViewById(id);
            if (ptzEdgeRightBottomArrow == null) {
                break missingId;
            }

            id = R.id.ptz_edge_right_top_arrow;
            ImageView ptzEdgeRightTopArrow = rootView.findViewById(id);
            if (ptzEdgeRightTopArrow == null) {
                break missingId;
            }

            id = R.id.ptz_edge_up;
            ImageView ptzEdgeUp = rootView.findViewById(id);
            if (ptzEdgeUp == null) {
                break missingId;
            }

            // Last check: passing it means all twelve children were found.
            id = R.id.ptz_edge_up_arrow;
            ImageView ptzEdgeUpArrow = rootView.findViewById(id);
            if (ptzEdgeUpArrow == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, even though every
            // child was found.
            return new LayoutCustomViewPtzEdgeHintBinding((RelativeLayout) rootView, ptzEdgeDown, ptzEdgeDownArrow, ptzEdgeLeft, ptzEdgeLeftArrow, ptzEdgeLeftBottomArrow, ptzEdgeLeftTopArrow, ptzEdgeRight, ptzEdgeRightArrow, ptzEdgeRightBottomArrow, ptzEdgeRightTopArrow, ptzEdgeUp, ptzEdgeUpArrow);
        }
        // id still names the view whose lookup returned null, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
