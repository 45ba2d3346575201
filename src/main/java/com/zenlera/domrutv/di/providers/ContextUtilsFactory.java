/*
 * Supplies a BaseLogger built from an Android Context. get calls createUtils, which pulls the
 * Context from the stored provider and passes it through provideUtils to AppModule.provideStorage.
 * The class keeps no logger of its own, so each get asks the provider and AppModule again.
 */
package com.zenlera.domrutv.di.providers;

import android.content.Context;

import com.zenlera.domrutv.utils.logging.BaseLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextUtilsFactory
	implements Factory
{
	private final Provider<Context> contextProvider;

	@Override
	public Object get()
	{
		return createUtils();
	}

	public ContextUtilsFactory(Provider<Context> contextProvider)
	{
		this.contextProvider = contextProvider;
	}

	public BaseLogger createUtils()
	{
		return createUtilsFromProvider(this.contextProvider);
	}

	public static BaseLogger createUtilsFromProvider(Provider<Context> contextProvider)
	{
		return provideUtils(contextProvider.get());
	}

	public static ContextUtilsFactory create(Provider<Context> contextProvider)
	{
		return new ContextUtilsFactory(contextProvider);
	}

	public static BaseLogger provideUtils(Context context)
	{
		// Rejects a null from AppModule.provideStorage with a NullPointerException instead of
		// passing it on.
		return Preconditions.checkNotNull(AppModule.provideStorage(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
