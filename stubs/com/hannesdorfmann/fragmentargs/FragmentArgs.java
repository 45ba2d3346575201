/*
 * Stand-in for FragmentArgs (com.hannesdorfmann.fragmentargs, not served): reads the fragment's
 * arguments bundle into its @Arg fields, each under the field's name. A fragment without arguments,
 * or without a value for a required field, is refused.
 */
package com.hannesdorfmann.fragmentargs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.annotation.Arg;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class FragmentArgs {

  private FragmentArgs() {
  }

  public static void inject(Object fragment) {
    Bundle args = argumentsOf(fragment);
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    for (Class<?> type = fragment.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
      for (Field field : type.getDeclaredFields()) {
        Arg arg = field.getAnnotation(Arg.class);
        if (arg == null || Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        String key = field.getName();
        if (!args.containsKey(key)) {
          if (arg.required()) {
            throw new IllegalStateException("required argument " + key + " is not set");
          }
          continue;
        }
        Object value = args.get(key);
        if (value == null && field.getType().isPrimitive()) {
          continue;
        }
        try {
          field.setAccessible(true);
          field.set(fragment, value);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException("cannot set argument " + key, e);
        }
      }
    }
  }

  private static Bundle argumentsOf(Object fragment) {
    try {
      return (Bundle) fragment.getClass().getMethod("getArguments").invoke(fragment);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(fragment.getClass().getName() + " is not a fragment", e);
    }
  }
}
