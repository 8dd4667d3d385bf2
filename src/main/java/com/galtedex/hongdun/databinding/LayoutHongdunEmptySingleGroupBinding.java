/*
 * Wraps the layout_hongdun_empty_single_group layout, which exposes no child views, so the binding
 * holds only its LinearLayout root; inflate builds the tree and bind wraps it.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.hongdun.R;

import java.util.Objects;

public final class LayoutHongdunEmptySingleGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutHongdunEmptySingleGroupBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHongdunEmptySingleGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHongdunEmptySingleGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_hongdun_empty_single_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHongdunEmptySingleGroupBinding bind(@NonNull View rootView) {
        // No lookups run, so there is no missing-ID path. A null root throws NullPointerException
        // with the message rootView, and a root that is not a LinearLayout throws
        // ClassCastException at the cast.
        Objects.requireNonNull(rootView, "rootView");
        return new LayoutHongdunEmptySingleGroupBinding((LinearLayout) rootView);
    }
}
