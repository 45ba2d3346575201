package com.zenlera.domrutv.di.interceptor;

import okhttp3.Interceptor;

/**
 * Abstract with only a static method, so no module instance is ever needed.
 */
public abstract class InterceptorModule {
    // No interceptor is supplied; the provided value is null.
    static Interceptor provideInterceptor() {
        return null;
    }
}
