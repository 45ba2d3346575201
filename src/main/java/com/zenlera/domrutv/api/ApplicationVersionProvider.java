/*
 * Fetches a published mobile version file over Retrofit and reports whether its android version is
 * newer than the running build. A singleton, created on first use, holds the Retrofit service.
 * checkStaticVersion maps the response through a parser that treats any malformed version as not
 * newer.
 */
package com.zenlera.domrutv.api;

import com.zenlera.core.api.LoggingInterceptor;
import com.zenlera.core.api.entities.ClientVersion;
import com.zenlera.core.rx.RxCallAdapterFactory;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.AppConstants;
import com.zenlera.domrutv.utils.AppPrefs;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class ApplicationVersionProvider {

	private static ApplicationVersionProvider instance;
	private ApplicationVersionService service;

	/**
	 * The base URL is fixed when the instance is first created, so later changes to the
	 * middleware.url property are not picked up.
	 */
	public static ApplicationVersionProvider getInstance() {
		if (instance == null) {
			instance = new ApplicationVersionProvider();
		}
		return instance;
	}

	private ApplicationVersionProvider() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.addNetworkInterceptor(new LoggingInterceptor());

		Retrofit api = new Retrofit.Builder()
				.addCallAdapterFactory(new RxCallAdapterFactory(io.reactivex.schedulers.Schedulers.io()))
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(ApiEndpoints.middlewareUrl("/", "https://tv.media.example/"))
				.client(builder.build())
				.build();
		service = api.create(ApplicationVersionService.class);
	}

	public static Observable<Boolean> checkStaticVersion() {
		return getInstance().service.getStaticVersion().map(version -> isVersionSupported(version));
	}

	// True when the published version is newer than the running build.
	private static Boolean isVersionSupported(ClientVersion version) {
		// The dot is escaped because split takes a regular expression.
		String[] numbers = version.android.split("\\.");
		try {
			int major = Integer.parseInt(numbers[0]);
			int minor = Integer.parseInt(numbers[1]);
			int versioncode = Integer.parseInt(numbers[2]);
			// A debug preference bumps the published minor number by one, so a build equal to the
			// published version reports an update.
			if (AppPrefs.isImitateNewVersionRelease(App.getInstance())) {
				minor += 1;
			}

			// Build numbers are compared in hundreds. For example, with a running build of 1234, a
			// published 1299 gives 12 against 12 and is not newer, while 1300 gives 13 and is
			// newer.
			if (major > AppConstants.VERSION_MAJOR || (major == AppConstants.VERSION_MAJOR && (minor > AppConstants.VERSION_MINOR || (minor == AppConstants.VERSION_MINOR && (versioncode/100) > (AppConstants.VERSION_BUILD/100))))) {
				return true;
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	interface ApplicationVersionService {
		@GET("static/mobile_version.json")
		Observable<ClientVersion> getStaticVersion();
	}
}
