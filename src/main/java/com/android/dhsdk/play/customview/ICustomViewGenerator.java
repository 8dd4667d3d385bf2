/*
 * Factory contract: match reports whether an implementation handles a given view type and key, and
 * generate builds that CustomBaseView.
 */
package com.android.dhsdk.play.customview;

import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;

public interface ICustomViewGenerator {
    public boolean match(CustomViewType customViewType, String key);
    public CustomBaseView generate(CustomViewType customViewType, String key);
}
