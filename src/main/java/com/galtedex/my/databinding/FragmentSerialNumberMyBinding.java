/*
 * Binds the serial-number screen layout. inflate loads the layout, optionally adds it to a parent,
 * and passes the root to bind. bind finds the title bar and the serial-number view by id and
 * stores them, with the root, in final fields. A missing child throws an exception naming its
 * resource, so a returned binding always has non-null fields.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SerialNumberView;

// 使用 ViewBinding 来优化 View 访问
public final class FragmentSerialNumberMyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTitle title;

    @NonNull
    public final SerialNumberView viewSerialNumber;

    // 构造函数私有化，确保只能通过 inflate 或 bind 方法创建实例
    private FragmentSerialNumberMyBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitle title, @NonNull SerialNumberView viewSerialNumber) {
        this.rootView = rootView;
        this.title = title;
        this.viewSerialNumber = viewSerialNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSerialNumberMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSerialNumberMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the layout's own root for bind. The
        // parent is used only to build that root's layout params, and any adding happens below.
        final View root = inflater.inflate(R.layout.fragment_serial_number_my, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSerialNumberMyBinding bind(@NonNull View rootView) {
        // 直接通过 View 的 ID 查找对应的 View
        int id;

        id = R.id.title;
        // findViewById is generic, so a view with this id of a class other than CommonTitle throws
        // ClassCastException here, not the NullPointerException below.
        final CommonTitle title = rootView.findViewById(id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.view_serial_number;
        final SerialNumberView viewSerialNumber = rootView.findViewById(id);
        if (viewSerialNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new FragmentSerialNumberMyBinding((ConstraintLayout) rootView, title, viewSerialNumber);
    }
}
