/*
 * Binds the item_one_week layout: a cell with a day-of-month text and a day-of-week text inside a
 * ConstraintLayout. bind resolves item_view, tv_day_of_month and tv_day_of_week in that order and
 * builds the binding only if all three exist.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemOneWeekBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by the id item_view rather than taken from the root, so it may be a different object
     * from the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout itemView;

    @NonNull
    public final TextView tvDayOfMonth;

    @NonNull
    public final TextView tvDayOfWeek;

    private ItemOneWeekBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemView,
            @NonNull TextView tvDayOfMonth, @NonNull TextView tvDayOfWeek) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.tvDayOfMonth = tvDayOfMonth;
        this.tvDayOfWeek = tvDayOfWeek;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOneWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOneWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the cell itself, not parent, because attachToRoot is false; here the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_one_week, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOneWeekBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.item_view;
            ConstraintLayout itemView = rootView.findViewById(id);
            if (itemView == null) {
                break missingId;
            }

            // If item_view exists but both text views are missing, the error names
            // tv_day_of_month, the first lookup that fails.
            id = R.id.tv_day_of_month;
            TextView tvDayOfMonth = rootView.findViewById(id);
            if (tvDayOfMonth == null) {
                break missingId;
            }

            id = R.id.tv_day_of_week;
            TextView tvDayOfWeek = rootView.findViewById(id);
            if (tvDayOfWeek == null) {
                break missingId;
            }

            return new ItemOneWeekBinding((ConstraintLayout) rootView, itemView, tvDayOfMonth, tvDayOfWeek);
        }
        // getResourceName turns the failed id into a readable name. An id unknown to these
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
