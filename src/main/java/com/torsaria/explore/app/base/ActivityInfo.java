/*
 * Names the layout an Activity shows; BaseActivity reads it at creation.
 */
package com.torsaria.explore.app.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityInfo {
    int layout();
}
