/*
 * Holds direct references to the service-center layout's root, a divider line, the title bar, a
 * card container and four setting rows. Both inflate overloads end in bind. bind resolves each
 * child by id in a fixed order, checks it for null and only then calls the private constructor, so
 * every public field is assigned once and is never null. Callers reach the views through these
 * final fields and reach the ConstraintLayout root through getRoot.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

/**
 * 服务中心页面布局的 ViewBinding 类。
 * ViewBinding 可以为每个 XML 布局文件自动生成一个绑定类，
 * 它提供了对布局中 View 的直接引用，从而避免了在代码中使用 findViewById，
 * 提高了代码的安全性和可读性。
 */
public final class FragmentServiceCenterMyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView; // 布局的根视图

    @NonNull
    public final View line3; // 线条视图

    @NonNull
    public final CommonTitle title; // 标题视图

    @NonNull
    public final CardView tvAccountSecurityLayout; // 卡片视图

    @NonNull
    public final SettingBar tvMyOpinions; // 设置栏视图

    @NonNull
    public final SettingBar tvServiceCustomer; // 设置栏视图

    @NonNull
    public final SettingBar tvServiceHelper; // 设置栏视图

    @NonNull
    public final SettingBar tvServiceHotline; // 设置栏视图

    /**
     * 构造函数用于将所有视图组件(View)注入到这个类中
     * @param rootView 布局的根视图(ConstraintLayout)
     * @param line3 线条视图
     * @param title 标题对象
     * @param tvAccountSecurityLayout CardView类对象
     * @param tvMyOpinions 设置栏对象
     * @param tvServiceCustomer 设置栏对象
     * @param tvServiceHelper 设置栏对象
     * @param tvServiceHotline 设置栏对象
    */ 
    private FragmentServiceCenterMyBinding(@NonNull ConstraintLayout rootView, @NonNull View line3,
                                           @NonNull CommonTitle title, @NonNull CardView tvAccountSecurityLayout,
        @NonNull SettingBar tvMyOpinions, @NonNull SettingBar tvServiceCustomer, @NonNull SettingBar tvServiceHelper,
        @NonNull SettingBar tvServiceHotline) {
        this.rootView = rootView;
        this.line3 = line3;
        this.title = title;
        this.tvAccountSecurityLayout = tvAccountSecurityLayout;
        this.tvMyOpinions = tvMyOpinions;
        this.tvServiceCustomer = tvServiceCustomer;
        this.tvServiceHelper = tvServiceHelper;
        this.tvServiceHotline = tvServiceHotline;// 以上是注入数据到每个对象中
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView; // 返回根布局视图
    }

    @NonNull
    public static FragmentServiceCenterMyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root
        // view gets none from this call.
        return inflate(inflater, null, false); // 默认不添加到父布局
    }
    /**
     * 使用父布局填充视图
     * @param inflater 用于从xml文件中加载布局
     * @return 返回绑定好的布局对象
     * */
    @NonNull 
    public static FragmentServiceCenterMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. The parent only supplies layout
        // params, and the inflated root itself comes back so it can be passed to bind.
        final View root = inflater.inflate(R.layout.fragment_service_center_my, parent, false); // 填充布局
        if (attachToParent) {
            // This throws if attachToParent is true while parent is null, so callers that attach
            // must supply a parent.
            parent.addView(root); // 如果需要，添加到父布局
        }
        return bind(root); // 返回绑定类实例
    }

    /**
     * 在已填充的根视图中查找所有子视图并创建绑定类实例，缺少任一视图时抛出异常
     */
    @NonNull
    public static FragmentServiceCenterMyBinding bind(@NonNull View rootView) {
        // 缺少必需视图时的健壮性检查
        int id = R.id.line3;
        // findViewById searches rootView and all its descendants. The order of these checks
        // decides which id is reported when several views are absent; line3 is checked first, so
        // it is reported before any other.
        View line3 = rootView.findViewById(id);
        if (line3 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // getResourceName turns the integer id into its package:type/name form, so the message
            // names the missing view instead of showing a raw number.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.title;
        // The assignment casts the found view to CommonTitle. A view with this id of another class
        // throws ClassCastException here rather than reaching the null check.
        CommonTitle title = rootView.findViewById(id);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(id); 
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_account_security_layout;
        // tv_account_security_layout is bound as a CardView, so the view with that id in the
        // layout must be a CardView or one of its subclasses.
        CardView tvAccountSecurityLayout = rootView.findViewById(id);
        if (tvAccountSecurityLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_my_opinions;
        // The four SettingBar rows are resolved one after another. If both tv_my_opinions and
        // tv_service_hotline are missing, only tv_my_opinions appears in the exception, because it
        // is checked first.
        SettingBar tvMyOpinions = rootView.findViewById(id);
        if (tvMyOpinions == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_service_customer;
        SettingBar tvServiceCustomer = rootView.findViewById(id);
        if (tvServiceCustomer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_service_helper;
        SettingBar tvServiceHelper = rootView.findViewById(id);
        if (tvServiceHelper == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tv_service_hotline;
        SettingBar tvServiceHotline = rootView.findViewById(id);
        if (tvServiceHotline == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only after all seven lookups succeed. The cast then requires the layout's root
        // to be a ConstraintLayout and throws ClassCastException otherwise.
        return new FragmentServiceCenterMyBinding((ConstraintLayout) rootView, line3, title,
                tvAccountSecurityLayout, tvMyOpinions, tvServiceCustomer, tvServiceHelper,
                tvServiceHotline); // 返回绑定类实例 
    }
}
