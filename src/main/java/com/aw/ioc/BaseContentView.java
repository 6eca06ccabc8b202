/*
 * A class annotation holding one int, kept at run time so that reflection can read it.
 */
package com.aw.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 类描述：内容标签
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface BaseContentView {
	int value();
}
