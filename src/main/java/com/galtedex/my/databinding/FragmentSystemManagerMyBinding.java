/*
 * Binds the system-manager layout to its root ConstraintLayout, a RecyclerView and a title bar.
 * Both inflate overloads load fragment_system_manager_my and pass the root to bind. bind checks
 * the two children in order and constructs the binding only when both are found. A failed lookup
 * breaks out of the labeled block to a single throw that names the missing id.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;

public final class FragmentSystemManagerMyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitle title;

    private FragmentSystemManagerMyBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView recyclerView, @NonNull CommonTitle title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSystemManagerMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSystemManagerMyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attachToRoot stays false so the returned
        // view is the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_system_manager_my, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here, so attaching needs a real
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSystemManagerMyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message
        int id;
        // id always holds the most recent lookup's id. A break therefore reports R.id.recyclerView
        // if the list is absent, and R.id.title only if the list was found and the title was not.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            CommonTitle title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when both views exist. The cast requires the layout root to be a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentSystemManagerMyBinding((ConstraintLayout) rootView, recyclerView,
                title);
        }
        // Executes only after a break, since the success path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
