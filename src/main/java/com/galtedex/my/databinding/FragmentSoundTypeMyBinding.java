/*
 * Binds the sound-type layout to its root ConstraintLayout, a RecyclerView and a title bar.
 * inflate loads the layout and passes the root to bind. bind resolves the RecyclerView first and
 * then the title, and it builds the binding only when both exist. Otherwise it leaves the labeled
 * block and throws an exception naming the missing id.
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

public final class FragmentSoundTypeMyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitle title;

    private FragmentSoundTypeMyBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentSoundTypeMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSoundTypeMyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, so the value returned here is the layout's
        // own root, which bind expects.
        View root = inflater.inflate(R.layout.fragment_sound_type_my, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSoundTypeMyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message
        int id;
        // If the RecyclerView is missing, the break happens before the title is looked up. id then
        // stays R.id.recyclerView, and a missing title is not reported in the same call.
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

            // Throws ClassCastException if the root of fragment_sound_type_my is not a
            // ConstraintLayout.
            return new FragmentSoundTypeMyBinding((ConstraintLayout) rootView, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
