/*
 * Resolves the base addresses for the discovery, discovery v3 and recommendation servers. Each
 * getter has two branches. One returns a built-in address, or that address replaced by the
 * middleware system property when it is set. The other lazily loads a value from the "endpoint"
 * preferences and caches it in a static field. Setters store into those fields and persist only on
 * the branch where the check fails. setDiscoveryUrl also pushes the discovery address to anyone
 * observing it.
 */
package com.zenlera.domrutv.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlera.domrutv.App;

import io.reactivex.Observable;

// Release builds always use the built-in endpoints; other builds may override them via preferences.
public class ApiEndpoints {

	private static String discoveryUrl;
	private static String discoveryV3Url;
	private static String recsysUrl;


	/**
	 * Created during class loading with the getDiscoveryUrl result. It reads discoveryUrl, which
	 * is still null at that point; the isEmpty check handles that. As a BehaviorSubject it hands
	 * new subscribers the latest address at once.
	 */
	private static io.reactivex.subjects.BehaviorSubject<String> discoveryUrlSubject = io.reactivex.subjects.BehaviorSubject.createDefault(getDiscoveryUrl());

	/**
	 * The system property "middleware.url" (e.g. "http://127.0.0.1:40123"), when set, puts every
	 * server of the app under that one address, path appended; unset, the built-in address stays.
	 */
	public static String middlewareUrl(String path, String builtIn) {
		String middleware = System.getProperty("middleware.url");
		return TextUtils.isEmpty(middleware) ? builtIn : middleware + path;
	}

	public static Observable<String> observeDiscoveryUrl() {
		// hide() exposes the subject only as an Observable, so callers cannot push addresses into
		// it.
		return discoveryUrlSubject.hide();
	}

	public static String getDiscoveryUrl() {
		if ("release".equals("release")) {
			return middlewareUrl("", "https://discovery-android-26.media.example");
		} else {
			// The preference is read once; after that the cached static field is returned until a
			// setter clears or changes it.
			if (TextUtils.isEmpty(discoveryUrl)) {
				SharedPreferences pref = App.getInstance().getSharedPreferences("endpoint", Context.MODE_PRIVATE);
				discoveryUrl = pref.getString("discovery", "https://discovery-android-26.media.example");
			}
			return discoveryUrl;
		}
	}

	public static void setDiscoveryUrl(String url) {
		// A null or empty url resets the field to the built-in default instead of storing it, and
		// nothing is written to preferences.
		if (!TextUtils.isEmpty(url)) {
			ApiEndpoints.discoveryUrl = url;
			if (!"release".equals("release")) {
				App ctx = App.getInstance();
				SharedPreferences pref = ctx.getSharedPreferences("endpoint", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("discovery", ApiEndpoints.discoveryUrl);
				editor.apply();
			}
		} else {
			ApiEndpoints.discoveryUrl = "https://discovery-android-26.media.example";
		}

		// Subscribers receive the result of getDiscoveryUrl, not url itself. On the getter's first
		// branch, that is the built-in or middleware address.
		discoveryUrlSubject.onNext(getDiscoveryUrl());
	}

	public static String getRecsysUrl() {
		if ("release".equals("release")) {
			return middlewareUrl("/api/v3/", "http://recsys-android-app.media.example/api/v3/");
		} else {
			if (TextUtils.isEmpty(recsysUrl)) {
				SharedPreferences pref = App.getInstance().getSharedPreferences("endpoint", Context.MODE_PRIVATE);
				recsysUrl = pref.getString("rs", "http://recsys-android-app.media.example/api/v3/");
			}
			return recsysUrl;
		}
	}

	/**
	 * Unlike setDiscoveryUrl, this emits nothing; readers see the new value on their next
	 * getRecsysUrl call.
	 */
	public static void setRecsysUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			ApiEndpoints.recsysUrl = url;
			if (!"release".equals("release")) {
				App ctx = App.getInstance();
				SharedPreferences pref = ctx.getSharedPreferences("endpoint", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("rs", ApiEndpoints.recsysUrl);
				editor.apply();
			}
		} else {
			ApiEndpoints.recsysUrl = "http://recsys-android-app.media.example/api/v3/";
		}
	}

	/**
	 * Same pattern as setRecsysUrl, stored under the "v3_discovery" key.
	 */
	public static void setDiscoveryV3Url(String url) {
		if (!TextUtils.isEmpty(url)) {
			ApiEndpoints.discoveryV3Url = url;
			if (!"release".equals("release")) {
				App ctx = App.getInstance();
				SharedPreferences pref = ctx.getSharedPreferences("endpoint", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("v3_discovery", ApiEndpoints.discoveryV3Url);
				editor.apply();
			}
		} else {
			ApiEndpoints.discoveryV3Url = "https://discovery-stb3.media.example/api/v3/";
		}
	}

	public static String getDiscoveryV3Url() {
		if ("release".equals("release")) {
			// With the middleware property set, "/api/v3/" is appended to it, so both forms end in
			// the same path.
			return middlewareUrl("/api/v3/", "https://discovery-stb3.media.example/api/v3/");
		} else {
			if (TextUtils.isEmpty(discoveryV3Url)) {
				SharedPreferences pref = App.getInstance().getSharedPreferences("endpoint", Context.MODE_PRIVATE);
				discoveryV3Url = pref.getString("v3_discovery", "https://discovery-stb3.media.example/api/v3/");
			}
			return discoveryV3Url;
		}
	}
}
