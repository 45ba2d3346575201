package com.zenlera.core.utils;

public class OptionalUtils {
    public static <T> T orNull(com.a.a.f<T> optional) {
        return optional.c() ? optional.b() : null;
    }
}
