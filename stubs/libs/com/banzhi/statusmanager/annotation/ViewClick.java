/*
 * Stand-in for the status manager library's @ViewClick: marks the screen's public no-argument method
 * that a tap on the status view (the empty view) calls.
 */
package com.banzhi.statusmanager.annotation;

import com.banzhi.statusmanager.enums.LoadType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ViewClick {
    LoadType[] value();
}
