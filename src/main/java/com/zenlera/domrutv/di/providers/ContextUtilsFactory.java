package com.zenlera.domrutv.di.providers;

import android.content.Context;

import com.zenlera.domrutv.utils.logging.BaseLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a BaseLogger built by MainModule.provideStorage from the Context provider.
 */
public final class ContextUtilsFactory
	implements Factory
{
	private final Provider<Context> contextProvider;

	@Override
	public Object get()
	{
		return createUtils();
	}

	public ContextUtilsFactory(Provider<Context> paramProvider)
	{
		this.contextProvider = paramProvider;
	}

	public BaseLogger createUtils()
	{
		return createUtilsFromProvider(this.contextProvider);
	}

	public static BaseLogger createUtilsFromProvider(Provider<Context> paramProvider)
	{
		return provideUtils(paramProvider.get());
	}

	/**
	 * Each call makes a new factory; the provider is kept as given and read only when a logger is
	 * requested.
	 */
	public static ContextUtilsFactory create(Provider<Context> paramProvider)
	{
		return new ContextUtilsFactory(paramProvider);
	}

	public static BaseLogger provideUtils(Context paramContext)
	{
		return Preconditions.checkNotNull(AppModule.provideStorage(paramContext), "Cannot return null from a non-@Nullable @Provides method");
	}
}
