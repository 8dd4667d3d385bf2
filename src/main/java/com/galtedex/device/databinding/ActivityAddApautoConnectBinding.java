/*
 * Binds the views of the activity_add_apauto_connect layout to typed, non-null fields so callers
 * need no lookups of their own. Callers either use inflate, which builds the view tree and passes
 * its root to bind, or call bind directly on a tree that already exists. bind looks up seven
 * required IDs in a fixed order. It either returns an instance with every field filled or throws,
 * naming the first ID it could not find.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

/**
 * A view binding for the layout file R.layout.activity_add_apauto_connect.
 */
public final class ActivityAddApautoConnectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final LinearLayout layoutCopy;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvNoSound;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final DeviceAddTitleView viewTitle;

    /**
     * Private, so bind is the only way to get an instance, and bind returns only after all seven
     * lookups succeed; that is what keeps every public field non-null.
     */
    private ActivityAddApautoConnectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivResult, @NonNull LinearLayout layoutCopy,
            @NonNull TextView tvCopy, @NonNull TextView tvGo, @NonNull TextView tvNoSound,
            @NonNull TextView tvResult, @NonNull DeviceAddTitleView viewTitle) {
        this.rootView = rootView;
        this.ivResult = ivResult;
        this.layoutCopy = layoutCopy;
        this.tvCopy = tvCopy;
        this.tvGo = tvGo;
        this.tvNoSound = tvNoSound;
        this.tvResult = tvResult;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddApautoConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. The
     * layout is always inflated unattached and added afterwards, so the View handed to bind is the
     * layout's own root and not parent. Parent is still passed so the root gets layout params that
     * fit it.
     */
    @NonNull
    public static ActivityAddApautoConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_apauto_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddApautoConnectBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path while id still
        // holds the ID that failed. Reaching the return inside the block means every lookup found
        // its view.
        missingId: {
            id = R.id.iv_result;
            ImageView ivResult = rootView.findViewById(id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.layout_copy;
            LinearLayout layoutCopy = rootView.findViewById(id);
            if (layoutCopy == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = rootView.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_no_sound;
            TextView tvNoSound = rootView.findViewById(id);
            if (tvNoSound == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.view_title;
            DeviceAddTitleView viewTitle = rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            return new ActivityAddApautoConnectBinding((ConstraintLayout) rootView, ivResult,
                    layoutCopy, tvCopy, tvGo, tvNoSound, tvResult, viewTitle);
        }
        // getResourceName gives the name in package:type/entry form. If the tv_go lookup fails,
        // for example, the message ends in id/tv_go.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
