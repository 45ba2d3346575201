/*
 * Builds the application's AppComponent, injects the App, and then hooks activity and fragment
 * lifecycle callbacks so that later screens are injected as they are created. An activity is
 * injected when it implements HasSupportFragmentInjector. Inside any FragmentActivity, each
 * fragment that implements Injectable is injected before it is created, including nested
 * fragments. The built component is kept in a static field that getAppComponent and
 * injectShowcases read, so init has to run first.
 */
package com.zenlera.domrutv.contract;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.di.component.AppComponent;
import com.zenlera.domrutv.di.component.AppComponentImpl;
import com.zenlera.domrutv.features.showcase.showcases.seasons.SeasonsShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.showcases.slider.ShowcaseSliderRenderer;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemSet;

import java.util.Iterator;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Helper class to automatically inject fragments if they implement {@link Injectable}.
 */
@SuppressWarnings("unused")
public class AppInjector {

    /**
     * Null until init runs; before that, getAppComponent returns null and injectShowcases throws
     * NullPointerException at the first matching renderer.
     */
    private static AppComponent appComponent;

    /**
     * The App is injected before the callbacks are registered, and activities created before this
     * call are never reported to the callback.
     */
    public static void init(App application) {
        appComponent = AppComponentImpl.builder()
                .application(application)
                .build();
        appComponent.injectApp(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                injectActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

    public static class Lock {}
    private static final Lock lock = new Lock();

    /**
     * Called for each created activity. The two checks are independent, so one activity can get
     * either treatment, both, or neither.
     */
    private static void injectActivity(Activity activity) {
            if (activity instanceof HasSupportFragmentInjector) {
                AndroidInjection.inject(activity);
            }

            // The true flag makes the registration recursive, so fragments held in child fragment
            // managers are injected too.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                            // The pre-created stage runs before the fragment's onCreate, so
                            // injected fields are ready there; fragments not marked Injectable are
                            // left alone.
                            @Override
                            public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                                super.onFragmentPreCreated(fm, f, savedInstanceState);
                                if (f instanceof Injectable) {
                                    AndroidSupportInjection.inject(f);
                                }
                            }

                            @Override
                            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                                super.onFragmentDestroyed(fm, f);
                            }
                        }, true);
            }
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Only Injectable delegates that are SeasonsShowcaseRenderer or ShowcaseSliderRenderer get
     * injected, each through its own component method. Other delegates, Injectable or not, are
     * skipped, and an empty set does nothing.
     */
    public static void injectShowcases(ShowcaseItemSet itemSet) {
        Iterator<? extends AdapterDelegate> it = itemSet.iterator();
        while (it.hasNext()) {
            AdapterDelegate delegate = it.next();
            if (delegate instanceof Injectable) {
                if (delegate instanceof SeasonsShowcaseRenderer) {
                    appComponent.injectSeasonsRenderer((SeasonsShowcaseRenderer) delegate);
                } else if(delegate instanceof ShowcaseSliderRenderer) {
                    appComponent.injectSliderShowcase((ShowcaseSliderRenderer) delegate);
                }
            }
        }
    }

    public static void checkShowcaseFragments(SparseArray<AdapterDelegate> showcases) {
        for (int i = 0; i < showcases.size(); i++) {
            AdapterDelegate showcase = showcases.get(showcases.keyAt(i));
            boolean isInjectable = showcase instanceof Injectable;
        }
    }
}
