/*
 * A meta-annotation, placed on other annotations, that names a listener setter, a listener
 * interface type and a callback method, all readable at run time.
 */
package com.aw.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
*
* 类描述：事件
*/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface BaseEvent {
    public String listenerSetter();//setOnClickListener()
    public Class<?> listenerType();
    public String  methodName();//onClick()
}
