/*
 * Exposes the static InterceptorModule.provideInterceptor as a Dagger Factory backed by one shared
 * instance from create. get, provideInstance and proxyProvideInterceptor only forward to the
 * module method.
 */
package com.zenlera.domrutv.di.interceptor;

import dagger.internal.Factory;

import okhttp3.Interceptor;

public final class InterceptorModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private static final InterceptorModule_ProvideInterceptorFactory INSTANCE =
      new InterceptorModule_ProvideInterceptorFactory();

  @Override
  public Interceptor get() {
    return provideInstance();
  }

  public static Interceptor provideInstance() {
    return proxyProvideInterceptor();
  }

  public static InterceptorModule_ProvideInterceptorFactory create() {
    return INSTANCE;
  }

  /**
   * There is no null check here, so whatever the module returns, null included, reaches the caller
   * of get.
   */
  public static Interceptor proxyProvideInterceptor() {
    return InterceptorModule.provideInterceptor();
  }
}
