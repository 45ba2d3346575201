/*
 * Annotation kept at runtime, placed on types, carrying one integer priority value.
 */
package com.zenlera.domrutv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Priority {
    int value();
}
