package com.ralrevel.play.view;

import android.content.res.Configuration;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Supplies the content of a {@link PlayerAutoOrientationPopupView}: its layout, its set-up once the
 * popup is created, and what to do when the orientation switches or the popup shows.
 */
public interface IPopupViewDelegate {

    int getLayoutId();

    void onCreate(BasePopupView popupView);

    void onConfigurationChanged(Configuration newConfig);

    default void beforeShow() {
    }

    default void doAfterShow() {
    }
}
