/*
 * Stand-in for FragmentArgs' @Arg (com.hannesdorfmann.fragmentargs:annotation, not served): marks a
 * fragment field that FragmentArgs.inject fills from the arguments bundle, under the field's name.
 */
package com.hannesdorfmann.fragmentargs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Arg {
  boolean required() default true;
}
