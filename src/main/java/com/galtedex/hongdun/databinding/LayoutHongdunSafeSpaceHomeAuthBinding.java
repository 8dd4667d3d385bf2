/*
 * Binds the layout_hongdun_safe_space_home_auth layout, which is inflated straight into a caller's
 * container instead of under a root of its own. inflate adds the layout's views to the given
 * parent and then binds that parent, so getRoot returns the container and every lookup searches
 * all of its descendants. bind finds a button, two LinearLayout containers, an image, a
 * LottieAnimationView and a text view, and throws on the first one absent.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.hongdun.R;

import java.util.Objects;

public final class LayoutHongdunSafeSpaceHomeAuthBinding implements ViewBinding {
    /**
     * Typed as View because it is whatever container was passed to inflate or bind; no cast is
     * made, so any view type is accepted.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatButton btHongdunOpen;

    @NonNull
    public final LinearLayout clAuth;

    @NonNull
    public final AppCompatImageView ivAuthCenter;

    @NonNull
    public final LottieAnimationView lavIcon;

    @NonNull
    public final LinearLayout llBiometric;

    @NonNull
    public final AppCompatTextView tvAuthCenter;

    private LayoutHongdunSafeSpaceHomeAuthBinding(@NonNull View rootView,
            @NonNull AppCompatButton btHongdunOpen, @NonNull LinearLayout clAuth,
            @NonNull AppCompatImageView ivAuthCenter, @NonNull LottieAnimationView lavIcon,
            @NonNull LinearLayout llBiometric, @NonNull AppCompatTextView tvAuthCenter) {
        this.rootView = rootView;
        this.btHongdunOpen = btHongdunOpen;
        this.clAuth = clAuth;
        this.ivAuthCenter = ivAuthCenter;
        this.lavIcon = lavIcon;
        this.llBiometric = llBiometric;
        this.tvAuthCenter = tvAuthCenter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHongdunSafeSpaceHomeAuthBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message parent, since without a container there is nowhere to add
        // the views.
        Objects.requireNonNull(parent, "parent");
        // Passing a non-null parent makes the inflater attach the layout's views to it and return
        // the parent itself, so the result is ignored and parent is bound. Each call adds another
        // set of views to the container.
        inflater.inflate(R.layout.layout_hongdun_safe_space_home_auth, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutHongdunSafeSpaceHomeAuthBinding bind(@NonNull View rootView) {
        int id;
        // Lookups search the whole container, so a view elsewhere in it with one of these IDs
        // could be found in place of this layout's. id holds the current lookup, so a miss names
        // the right ID.
        missingId: {
            id = R.id.bt_hongdun_open;
            AppCompatButton btHongdunOpen = rootView.findViewById(id);
            if (btHongdunOpen == null) {
                break missingId;
            }

            id = R.id.cl_auth;
            LinearLayout clAuth = rootView.findViewById(id);
            if (clAuth == null) {
                break missingId;
            }

            id = R.id.iv_auth_center;
            AppCompatImageView ivAuthCenter = rootView.findViewById(id);
            if (ivAuthCenter == null) {
                break missingId;
            }

            id = R.id.lav_icon;
            LottieAnimationView lavIcon = rootView.findViewById(id);
            if (lavIcon == null) {
                break missingId;
            }

            id = R.id.ll_biometric;
            LinearLayout llBiometric = rootView.findViewById(id);
            if (llBiometric == null) {
                break missingId;
            }

            id = R.id.tv_auth_center;
            AppCompatTextView tvAuthCenter = rootView.findViewById(id);
            if (tvAuthCenter == null) {
                break missingId;
            }

            return new LayoutHongdunSafeSpaceHomeAuthBinding(rootView, btHongdunOpen, clAuth,
                    ivAuthCenter, lavIcon, llBiometric, tvAuthCenter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
