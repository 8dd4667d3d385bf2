/*
 * Runtime-retained class annotation that gives a custom view its index, string key and
 * CustomViewType level, readable through reflection.
 */
package com.android.dhsdk.play.windowcomponent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE) // 注解写在类上
public @interface CustomView {
    int index();

    String key();

    CustomViewType type();
}
