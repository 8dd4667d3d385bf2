/*
 * Binds the item_play_favorite_header layout: a RelativeLayout root holding two images and a text
 * view. bind resolves iv_favorite_file, iv_right_arrow and tv_choose_from_favorite by id. It
 * exposes the root twice, as rootView and as rlFavorite. Any missing id aborts binding with a
 * NullPointerException that names it.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class ItemPlayFavoriteHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFavoriteFile;

    @NonNull
    public final ImageView ivRightArrow;

    /**
     * Same object as the root: bind takes it from a cast of the root, not from a lookup.
     */
    @NonNull
    public final RelativeLayout rlFavorite;

    @NonNull
    public final TextView tvChooseFromFavorite;

    private ItemPlayFavoriteHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFavoriteFile,
            @NonNull ImageView ivRightArrow, @NonNull RelativeLayout rlFavorite,
            @NonNull TextView tvChooseFromFavorite) {
        this.rootView = rootView;
        this.ivFavoriteFile = ivFavoriteFile;
        this.ivRightArrow = ivRightArrow;
        this.rlFavorite = rlFavorite;
        this.tvChooseFromFavorite = tvChooseFromFavorite;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the header itself as the returned view. The parent, when
        // given, only supplies layout params until addView attaches the header.
        View root = inflater.inflate(R.layout.item_play_favorite_header, parent, false);
        if (attachToParent) {
            // An attachToParent of true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayFavoriteHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_favorite_file;
            ImageView ivFavoriteFile = rootView.findViewById(id);
            if (ivFavoriteFile == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            ImageView ivRightArrow = rootView.findViewById(id);
            if (ivRightArrow == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a RelativeLayout therefore throws
            // ClassCastException only after both images were found, and before
            // tv_choose_from_favorite is checked.
            RelativeLayout rlFavorite = (RelativeLayout) rootView;

            id = R.id.tv_choose_from_favorite;
            TextView tvChooseFromFavorite = rootView.findViewById(id);
            if (tvChooseFromFavorite == null) {
                break missingId;
            }

            return new ItemPlayFavoriteHeaderBinding((RelativeLayout) rootView, ivFavoriteFile, ivRightArrow,
                    rlFavorite, tvChooseFromFavorite);
        }
        // id holds whichever of the three lookups failed, and the message reports its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
